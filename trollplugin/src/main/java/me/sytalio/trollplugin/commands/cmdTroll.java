/*
 * Runs the /troll command for players who hold the TrollPlugin.troll permission. It takes the
 * subcommand from args[0] and looks up an online target by exact name. Then it records the
 * target's name in one of the public static lists, applies an immediate effect, or does both.
 * noMove, noChat and noHit only add or remove list entries, while noSee, highJump, invis and setDP
 * also change the player and undo that change on cancel. getUp, fakeBan, turn and push act once
 * and record nothing, and list prints the lists back to the sender.
 */
package me.sytalio.trollplugin.commands;

import java.util.ArrayList;
import java.util.Collections;

import me.sytalio.trollplugin.TrollPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Handles /troll and holds the shared per-player troll state.
 */
public class cmdTroll implements CommandExecutor{

    /**
     * Lists hold canonical player names from getName(). They are static and in memory only, so
     * they are shared by every instance and empty after a restart.
     */
    public static ArrayList<String> noMove = new ArrayList<String>();
    /**
     * Filled and emptied only by the noChat form; this class applies no effect of its own for it,
     * so the entry itself is the whole state.
     */
    public static ArrayList<String> noChat = new ArrayList<String>();
    /**
     * Like noChat, the noHit form changes nothing but this list, and the list only reports whether
     * a name was added.
     */
    public static ArrayList<String> noHit = new ArrayList<String>();
    /**
     * Kept alongside the blindness effect that noSee applies, so the entry and the effect are
     * added together and removed together by the cancel form.
     */
    public static ArrayList<String> noSee = new ArrayList<String>();
    /**
     * Capitalised unlike the other lists; it is filled by the "highJump" subcommand and printed
     * under the "Hiiigh Jump" label.
     */
    public static ArrayList<String> HighJump = new ArrayList<String>();
    /**
     * Records who was hidden; the hiding itself happens at once through hidePlayer on each online
     * player, and this list does not drive it.
     */
    public static ArrayList<String> invis = new ArrayList<String>();
    /**
     * Holds the account name from getName(), not the new display name, so cancel can find the
     * entry even after the display name has changed.
     */
    public static ArrayList<String> DPName = new ArrayList<String>();

    /**
     * Used here only to read the message prefix that starts every reply.
     */
    TrollPlugin plugin;

    public static String playerName;


    /**
     * The plugin is passed in rather than looked up, so one instance serves the command while the
     * static lists stay shared.
     */
    public cmdTroll(TrollPlugin plugin){
        this.plugin = plugin;
    }

    /**
     * Only players holding TrollPlugin.troll get a response; console senders fall straight through
     * to the final return.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // A non-player sender gets no message, and the method still returns true.
        if(sender instanceof Player){

            Player player = (Player)sender;


            // cmd.getName() is the registered command name rather than the alias the sender typed,
            // so an alias still reaches this branch.
            if(cmd.getName().equalsIgnoreCase("troll")){
                // A player without the permission gets no reply at all, not even a denial, and
                // true is still returned.
                if(player.hasPermission("TrollPlugin.troll")){
                    // The words each form reads: list only args[0]; push, setDP and the cancel
                    // forms up to args[2]; the others up to args[1]. Fewer get the usage list.
                    int needed = args.length == 0 || args[0].equals("list") ? 1
                            : args[0].equals("push") || args[0].equals("setDP")
                                    || args.length > 1 && args[1].equalsIgnoreCase("cancel") && !args[0].equals("fakeBan") && !args[0].equals("turn") ? 3 : 2;
                    // With the count worked out above, "/troll" alone needs 1 and has 0, so it
                    // shows usage. "/troll push Bob" needs 3 and has 2, so it shows usage. "/troll
                    // foo Bob" needs 2 and passes, but no case matches, so nothing is sent.
                    if (args.length >= needed){
                        // String switch is case-sensitive, so "nomove" matches no case and does
                        // nothing, while "cancel" below is matched ignoring case.
                        switch (args[0]){
                            // Both noMove forms only touch the list; the "enabled" reply is the
                            // only visible result of this command.
                            case "noMove":
                                // Two argument shapes: "<name>" puts the target in args[1], and
                                // "cancel <name>" moves it to args[2]. A player literally named
                                // "cancel" can only be reached through the cancel form.
                                if(args[1].equalsIgnoreCase("cancel")) {

                                    // getPlayerExact finds only online players, by full name
                                    // rather than prefix.
                                    Player playercanceled = Bukkit.getPlayerExact(args[2]);

                                    // sender and player are the same object here, so error replies
                                    // and success replies reach the same person.
                                    if(playercanceled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    } else {

                                        // The reply is sent before the removal. removeAll drops
                                        // every copy of the name, so enabling twice and cancelling
                                        // once still clears the player.
                                        player.sendMessage(plugin.getPrefix() + "NoMove for " + playercanceled.getName() + " disabled!");

                                        // Removing by getName() rather than the typed argument
                                        // matches the stored entry whatever case the sender typed.
                                        noMove.removeAll(Collections.singleton(playercanceled.getName()));
                                    }

                                } else {


                                    // Reached only when args[1] is not "cancel" in any case, so
                                    // args[1] holds the target name, and the guard above
                                    // guaranteed it exists.
                                    Player playertrolled = Bukkit.getPlayerExact(args[1]);


                                    if(playertrolled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    }else{

                                        // add does not check for an existing entry, so repeating
                                        // the command stores the name again; cancel later removes
                                        // every copy at once.
                                        player.sendMessage(plugin.getPrefix() + "NoMove for " + playertrolled.getName() + " enabled!");

                                        // Stores the canonical name so later lookups by getName()
                                        // elsewhere match.
                                        noMove.add(playertrolled.getName());

                                    }




                                }
                                break;
                            case "noChat":
                                // Same two-shape parsing as noMove: "cancel <name>" reads args[2],
                                // which the needed count guaranteed, and anything else treats
                                // args[1] as the name.
                                if(args[1].equalsIgnoreCase("cancel")) {

                                    Player playercanceled = Bukkit.getPlayerExact(args[2]);

                                    if(playercanceled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    } else {

                                        player.sendMessage(plugin.getPrefix() + "NoChat for " + playercanceled.getName() + " disabled!");

                                        noChat.removeAll(Collections.singleton(playercanceled.getName()));
                                    }

                                } else {


                                    Player playertrolled = Bukkit.getPlayerExact(args[1]);


                                    // This branch has no early return, but it still reaches the
                                    // break and the final return true, so the result matches the
                                    // other not-found paths.
                                    if(playertrolled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    }else{

                                        player.sendMessage(plugin.getPrefix() + "NoChat for " + playertrolled.getName() + " enabled!");

                                        noChat.add(playertrolled.getName());

                                    }




                                }
                                break;
                            // getUp keeps no list entry, so its cancel form needs three words yet
                            // only replies when the name is not found.
                            case "getUp":
                                // There is nothing to undo here because the lift is a one-off
                                // teleport; cancel only checks that the player exists.
                                if(args[1].equalsIgnoreCase("cancel")){

                                    // When the player is found, nothing is sent and no state
                                    // changes.
                                    Player playercanceled = Bukkit.getPlayerExact(args[2]);

                                    if(playercanceled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    }

                                }else {

                                    Player playertrolled = Bukkit.getPlayerExact(args[1]);


                                    if(playertrolled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    }else{

                                        player.sendMessage(plugin.getPrefix() + playertrolled.getName() + " believes he could fly!");

                                        Location loc = playertrolled.getLocation();

                                        // Lifts the target 100 blocks straight up from the current
                                        // spot, e.g. y=64 becomes y=164, and the fall does the
                                        // rest.
                                        loc.setY(loc.getY() + 100);

                                        // Moves the target to the raised spot with the same yaw
                                        // and pitch, because only Y was changed on the location.
                                        playertrolled.teleport(loc);


                                    }

                                }
                                break;
                            // The list entry and the effect go together: enabling adds both and
                            // cancel removes both.
                            case "noSee":
                                if(args[1].equalsIgnoreCase("cancel")){

                                    Player playercanceled = Bukkit.getPlayerExact(args[2]);

                                    if(playercanceled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    } else {

                                        player.sendMessage(plugin.getPrefix() + playercanceled.getName() +" can see again!");

                                        noSee.removeAll(Collections.singleton(playercanceled.getName()));
                                        // Removing by type clears any blindness the player has,
                                        // including blindness not started by this command.
                                        playercanceled.removePotionEffect(PotionEffectType.BLINDNESS);

                                    }

                                } else {

                                    Player playertrolled = Bukkit.getPlayerExact(args[1]);


                                    if(playertrolled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    }else{

                                        player.sendMessage(plugin.getPrefix() + playertrolled.getName() + " got blind!");

                                        // The name is recorded before the effect is applied, so
                                        // the list shows the player even though the effect only
                                        // starts here.
                                        noSee.add(playertrolled.getName());

                                        // Duration is in ticks: 1000000 ticks at 20 per second is
                                        // about 13.9 hours. Amplifier 100 means effect level 101.
                                        // Cancel removes it early.
                                        playertrolled.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000000, 100));

                                    }

                                }
                                break;
                            // The case label is lower-case "highJump", so "/troll HighJump Bob"
                            // matches no case and does nothing.
                            case "highJump":
                                if(args[1].equalsIgnoreCase("cancel")){

                                    Player playercanceled = Bukkit.getPlayerExact(args[2]);

                                    if(playercanceled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    } else {

                                        player.sendMessage(plugin.getPrefix() + "Hiiigh Jump for " +playercanceled.getName() + " disabled!");

                                        HighJump.removeAll(Collections.singleton(playercanceled.getName()));
                                        // Removes the whole jump effect type, the same way noSee
                                        // removes blindness.
                                        playercanceled.removePotionEffect(PotionEffectType.JUMP);

                                    }

                                } else {

                                    Player playertrolled = Bukkit.getPlayerExact(args[1]);


                                    if(playertrolled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    }else{

                                        player.sendMessage(plugin.getPrefix() + "Hiiigh Jump for " + playertrolled.getName() + " enabled!");

                                        // As with the other lists, a repeated command adds a
                                        // duplicate entry, which the cancel form clears in one
                                        // step.
                                        HighJump.add(playertrolled.getName());

                                        // Amplifier 50 gives Jump Boost level 51 for the same long
                                        // duration; cancel removes the effect.
                                        playertrolled.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 50));

                                    }

                                }
                                break;
                            // Braces scope the local variable to this case. No ban is recorded;
                            // the target is only kicked with a ban-like message and can rejoin.
                            case "fakeBan": {

                                // fakeBan is excluded from the cancel form when the needed count
                                // is worked out, so "/troll fakeBan cancel" targets a player
                                // literally named "cancel".
                                Player playerbanned = Bukkit.getPlayerExact(args[1]);

                                if(playerbanned == null){
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }else{

                                    player.sendMessage(plugin.getPrefix() + playerbanned.getName() + " got fake banned!");

                                    // The kick message is the only trace: nothing is added to any
                                    // list, so the player can rejoin at once.
                                    playerbanned.kickPlayer("You are banned from this server");

                                }

                                break;
                            }
                            // The check uses the sender's own name, so a player on any list sees
                            // blanks even if every other list is empty.
                            case "list":
                                // Players who are being trolled only get to see empty lists
                                if(noMove.contains(player.getName()) || noHit.contains(player.getName()) || noChat.contains(player.getName()) || noSee.contains(player.getName()) || HighJump.contains(player.getName()) || invis.contains(player.getName()) || DPName.contains(player.getName())){

                                    // Same labels as the real listing, so a trolled player cannot
                                    // tell the lists were blanked.
                                    player.sendMessage(plugin.getPrefix() + "NoMove: []");
                                    player.sendMessage(plugin.getPrefix() + "NoChat: []");
                                    player.sendMessage(plugin.getPrefix() + "NoHit: []");
                                    player.sendMessage(plugin.getPrefix() + "NoSee: []");
                                    player.sendMessage(plugin.getPrefix() + "Hiiigh Jump: []");
                                    player.sendMessage(plugin.getPrefix() + "Invisible: []");
                                    player.sendMessage(plugin.getPrefix() + "Display Name: []");


                                }else{

                                    // ArrayList.toString prints entries as "[a, b]", duplicates
                                    // included.
                                    player.sendMessage(plugin.getPrefix() + "NoMove: " + noMove);
                                    player.sendMessage(plugin.getPrefix() + "NoChat: " + noChat);
                                    player.sendMessage(plugin.getPrefix() + "NoHit: " + noHit);
                                    player.sendMessage(plugin.getPrefix() + "NoSee: " + noSee);
                                    player.sendMessage(plugin.getPrefix() + "Hiiigh Jump: " + HighJump);
                                    player.sendMessage(plugin.getPrefix() + "Invisible: " + invis);
                                    player.sendMessage(plugin.getPrefix() + "Display Name: " + DPName);

                                }
                                break;
                                // Teleports to the same position with only the view changed.
                                case "turn":

                                    // turn is also excluded from the cancel form, so args[1] is
                                    // always the target, even when it reads "cancel".
                                    Player playerturned = Bukkit.getPlayerExact(args[1]);

                                    if(playerturned == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    }else{

                                        Location loc = playerturned.getLocation();

                                        // Adding 180 to yaw reverses facing, e.g. yaw 30 becomes
                                        // 210.
                                        loc.setYaw(playerturned.getLocation().getYaw() + 180);
                                        // Subtracting 40 from pitch tilts the view upward, since
                                        // negative pitch looks up; e.g. pitch 10 becomes -30.
                                        loc.setPitch(playerturned.getLocation().getPitch() - 40);

                                        // Yaw and pitch are not wrapped or clamped here. A yaw of
                                        // 300 becomes 480, and a pitch of -60 becomes -100.
                                        playerturned.teleport(loc);

                                        player.sendMessage(plugin.getPrefix() + playerturned.getName() + " got turned!");

                                    }

                                break;
                            // Hiding is done player by player through hidePlayer and showPlayer;
                            // the invis list only records names for the list output.
                            case "invis":
                                if(args[1].equalsIgnoreCase("cancel")){

                                    Player playercanceled = Bukkit.getPlayerExact(args[2]);

                                    if(playercanceled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    }else{

                                        player.sendMessage(plugin.getPrefix() + "Invisibility for " + playercanceled.getName() + " disabled!");

                                        invis.removeAll(Collections.singleton(playercanceled.getName()));

                                        // Reveals the player to everyone online now; removing the
                                        // name from invis comes first.
                                        for(Player onlinePlayer : Bukkit.getOnlinePlayers()){

                                            // The loop includes the cancelled player, so the same
                                            // showPlayer call runs on that player too.
                                            onlinePlayer.showPlayer(playercanceled);

                                        }

                                    }

                                }else {

                                    Player playerinvis = Bukkit.getPlayerExact(args[1]);

                                    if(playerinvis == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    }else {

                                        player.sendMessage(plugin.getPrefix() + "Invisibility for " + playerinvis.getName() + " enabled!");

                                        // The name is recorded before the hiding loop, so the list
                                        // shows the player even though hiding only happens in the
                                        // loop below.
                                        invis.add(playerinvis.getName());

                                        // This loop hides the target only from players online at
                                        // this moment.
                                        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {

                                            onlinePlayer.hidePlayer(playerinvis);

                                        }

                                    }

                                }
                                break;
                            // The braces keep playertrolled local to push, since the noMove and
                            // noChat cases already declare the same name in their own blocks.
                            case "push": {
                                Player playertrolled = Bukkit.getPlayerExact(args[1]);

                                if(playertrolled == null){
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }else {

                                    // args[2] must parse as a double; anything else gets push's
                                    // usage line.
                                    double speed;
                                    try {
                                        // parseDouble trims surrounding whitespace and accepts
                                        // forms such as "2.5" or "1e1". Input such as "fast"
                                        // throws and falls to the catch.
                                        speed = Double.parseDouble(args[2]);
                                    } catch (NumberFormatException e) {
                                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll push <PlayerName> <Value>");
                                        return true;
                                    }

                                    // getDirection is the unit vector the player is looking along,
                                    // so the value sets the push speed. For example, 2 gives a
                                    // velocity of length 2, and a negative value pushes backward.
                                    playertrolled.setVelocity(playertrolled.getLocation().getDirection().multiply(speed));

                                    // The reply comes after the velocity is set, so an unparsable
                                    // value sends only the usage line and no "pushed" message.
                                    player.sendMessage(plugin.getPrefix() + playertrolled.getName() + " got pushed!");

                                }


                                break;
                            }
                            // Like noChat, noHit only changes the list; this command applies no
                            // effect for it.
                            case "noHit":
                                // The needed count already required three words when args[1] is
                                // "cancel", so reading args[2] here is within bounds.
                                if(args[1].equalsIgnoreCase("cancel")) {

                                    Player playercanceled = Bukkit.getPlayerExact(args[2]);

                                    if(playercanceled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    } else {

                                        player.sendMessage(plugin.getPrefix() + "NoHit for " + playercanceled.getName() + " disabled!");

                                        noHit.removeAll(Collections.singleton(playercanceled.getName()));
                                    }

                                } else {


                                    Player playertrolled = Bukkit.getPlayerExact(args[1]);


                                    if(playertrolled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    }else{

                                        player.sendMessage(plugin.getPrefix() + "NoHit for " + playertrolled.getName() + " enabled!");

                                        noHit.add(playertrolled.getName());

                                    }

                                }
                                break;
                            // push and setDP always need three words, so both forms of setDP have
                            // args[2]: a name for cancel, or the new display name otherwise.
                            case "setDP":

                                if(args[1].equalsIgnoreCase("cancel")){

                                    Player playercustom = Bukkit.getPlayerExact(args[2]);

                                    if(playercustom == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    }else {

                                        player.sendMessage(plugin.getPrefix() + "Custom DisplayName for " + playercustom.getName() + " disabled!");

                                        DPName.removeAll(Collections.singleton(playercustom.getName()));
                                        // Resets the display name to the account name, whatever it
                                        // was before setDP changed it.
                                        playercustom.setDisplayName(playercustom.getName());

                                    }

                                }else {

                                    // Unlike the cancel form, this one needs args[2] as the new
                                    // display name.
                                    Player playertrolled = Bukkit.getPlayerExact(args[1]);

                                    if(playertrolled == null){
                                        sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                        return true;
                                    }else {

                                        player.sendMessage(plugin.getPrefix() + "Custom DisplayName for " + playertrolled.getName() + " enabled!");

                                        // The entry uses the account name, so cancel can remove it
                                        // with getName() even though the display name now differs.
                                        DPName.add(playertrolled.getName());

                                        // Only args[2] is used, so the new display name is a
                                        // single word.
                                        playertrolled.setDisplayName(args[2]);

                                    }
                                }

                                break;
                        }

                    }else{

                        // Listed when /troll is given no arguments, or fewer than its form reads.
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll noMove <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll noMove cancel <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll noChat <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll noChat cancel <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll getUp <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll noSee <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll noSee cancel <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll highJump <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll highJump cancel <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll fakeBan <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll invis <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll invis cancel <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll push <PlayerName> <Value>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll turn <PlayerName>");
                        sender.sendMessage(plugin.getPrefix()+"Usage: /troll setDP <PlayerName> <new Name>");

                    }


                }

            }

        }
        // Returning true on every path means Bukkit never prints the usage line from plugin.yml,
        // so all replies come from the messages above.
        return true;
    }
}
