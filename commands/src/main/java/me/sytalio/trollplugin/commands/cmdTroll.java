/*
 * Handles the troll command for players who hold the TrollPlugin.troll permission. The first
 * argument picks a trick, the second names the target or the word cancel, and the third names the
 * target of a cancel. Enabling a trick adds the target's name to one of the static name lists, and
 * some tricks also apply a potion effect or hide the target. Cancelling removes the name and,
 * where enabling applied an effect, removes that effect too. fakeBan and getUp act at once and
 * touch no list, and list reports the lists' contents to the caller.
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
 * All state lives in static fields, so every instance of this executor reads and writes the same
 * lists.
 */
public class cmdTroll implements CommandExecutor
{
    /**
     * Used only for getPrefix, which starts every reply this class sends.
     */
    TrollPlugin plugin;
    public cmdTroll(TrollPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Each list holds player names rather than Player objects, so nothing in this class removes an
     * entry when the player leaves. Enabling a trick twice stores the name twice.
     */
    public static ArrayList<String> noMove = new ArrayList<String>();
    public static ArrayList<String> noChat = new ArrayList<String>();
    public static ArrayList<String> noHit = new ArrayList<String>();
    public static ArrayList<String> noSee = new ArrayList<String>();
    /**
     * Capitalised, unlike the highJump sub-command that fills it.
     */
    public static ArrayList<String> HighJump = new ArrayList<String>();
    public static ArrayList<String> invis = new ArrayList<String>();

    public static String playerName;

    /**
     * The single-argument hidePlayer and showPlayer calls in the invis case are deprecated in
     * Bukkit, and this annotation silences that warning.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        // Console and command-block senders skip every branch and reach the final return true
        // without a reply, since every sub-command acts through a Player.
        if(sender instanceof Player)
        {
            Player player = (Player) sender;
            // A player without the permission also gets no reply.
            if(cmd.getName().equalsIgnoreCase("troll") && player.hasPermission("TrollPlugin.troll"))
            {
                // The words each form reads: list only args[0]; the cancel forms up to args[2];
                // the others up to args[1]. Fewer get the usage list.
                int needed = args.length == 0 || args[0].equals("list") ? 1
                        : args.length > 1 && args[1].equalsIgnoreCase("cancel") && !args[0].equals("fakeBan") ? 3 : 2;
                // Worked cases: "/troll noMove cancel" has 2 words but needs 3, so it gets the
                // usage list; "/troll noMove Alex" has 2 and needs 2; "/troll list" needs 1; a
                // bare "/troll" has 0 words and needs 1.
                if(args.length >= needed)
                {
                    // The match on args[0] is case-sensitive, so "nomove" matches no case. The
                    // word cancel is compared ignoring case.
                    switch(args[0]) {
                        case "noMove":
                            // When args[1] is cancel, needed was 3, so args[2] exists here. A
                            // player whose name is cancel can be targeted only through the cancel
                            // form.
                            if(args[1].equalsIgnoreCase("cancel"))
                            {
                                // getPlayerExact returns null for a player who is not online, so a
                                // name can be cancelled only while that player is connected.
                                Player playercanceled = Bukkit.getPlayerExact(args[2]);
                                if(playercanceled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }
                                player.sendMessage(plugin.getPrefix()+"NoMove for "+ playercanceled.getName() + " disabled!");
                                // Every copy goes, so one cancel undoes a trick enabled twice.
                                noMove.removeAll(Collections.singleton(playercanceled.getName()));
                            }
                            else
                            {
                                Player playertrolled = Bukkit.getPlayerExact(args[1]);
                                if(playertrolled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }
                                player.sendMessage(plugin.getPrefix()+"NoMove for " + playertrolled.getName() + " enabled!");
                                // This stores the name as the server reports it, which is the same
                                // string the cancel branch later removes.
                                noMove.add(playertrolled.getName());
                            }
                            break;

                        case "noChat":
                            if(args[1].equalsIgnoreCase("cancel"))
                            {
                                Player playercanceled = Bukkit.getPlayerExact(args[2]);
                                if(playercanceled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }
                                player.sendMessage(plugin.getPrefix()+"NoChat for " + playercanceled.getName() + " disabled!");
                                noChat.removeAll(Collections.singleton(playercanceled.getName()));
                            }
                            else
                            {
                                Player playertrolled = Bukkit.getPlayerExact(args[1]);
                                if(playertrolled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    // break leaves the switch and reaches the same final return
                                    // true, so the result matches the other not-found branches.
                                    break;
                                }
                                player.sendMessage(plugin.getPrefix()+"NoChat for " + playertrolled.getName() + " enabled!");
                                noChat.add(playertrolled.getName());
                            }
                            break;

                        case "noSee":
                            if(args[1].equalsIgnoreCase("cancel"))
                            {
                                Player playercanceled = Bukkit.getPlayerExact(args[2]);
                                if(playercanceled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }
                                player.sendMessage(plugin.getPrefix()+playercanceled.getName() + " can see again!");
                                noSee.removeAll(Collections.singleton(playercanceled.getName()));
                                // This removes blindness from any source, not only the blindness
                                // that noSee applied.
                                playercanceled.removePotionEffect(PotionEffectType.BLINDNESS);
                            }
                            else
                            {
                                Player playertrolled = Bukkit.getPlayerExact(args[1]);
                                if(playertrolled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }
                                player.sendMessage(plugin.getPrefix()+playertrolled.getName() + " got blind!");
                                noSee.add(playertrolled.getName());
                                // Bukkit counts potion duration in ticks, so 1000000 ticks at 20
                                // per second is about 13.9 hours. Amplifier 100 means effect level
                                // 101.
                                playertrolled.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000000, 100));
                            }
                            break;

                        case "invis":
                            if(args[1].equalsIgnoreCase("cancel"))
                            {
                                Player playercanceled = Bukkit.getPlayerExact(args[2]);
                                if(playercanceled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }
                                player.sendMessage(plugin.getPrefix()+"Invisibility for " + playercanceled.getName() + " disabled!");
                                invis.removeAll(Collections.singleton(playercanceled.getName()));
                                // This loops over everyone online now, including the target, so
                                // each viewer still present undoes the hidePlayer from the enable
                                // branch.
                                for (Player onlinePlayer : Bukkit.getOnlinePlayers())
                                {
                                    onlinePlayer.showPlayer(playercanceled);
                                }
                            }
                            else
                            {
                                Player playerinvis = Bukkit.getPlayerExact(args[1]);
                                if(playerinvis == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }
                                player.sendMessage(plugin.getPrefix()+"Invisibility for " + playerinvis.getName() + " enabled!");
                                invis.add(playerinvis.getName());
                                for (Player onlinePlayer : Bukkit.getOnlinePlayers())
                                {
                                    // The target is hidden only from players online at this
                                    // moment.
                                    onlinePlayer.hidePlayer(playerinvis);
                                }
                            }
                            break;

                        case "noHit":
                            if(args[1].equalsIgnoreCase("cancel"))
                            {
                                Player playercanceled = Bukkit.getPlayerExact(args[2]);
                                if(playercanceled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }
                                player.sendMessage(plugin.getPrefix()+"NoHit for " + playercanceled.getName() + " disabled!");
                                // noHit applies no effect when enabled, so removing the name is
                                // the whole cancel.
                                noHit.removeAll(Collections.singleton(playercanceled.getName()));

                            }
                            else
                            {
                                Player playertrolled = Bukkit.getPlayerExact(args[1]);
                                if(playertrolled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }
                                player.sendMessage(plugin.getPrefix()+"NoHit for " + playertrolled.getName() + " enabled!");
                                noHit.add(playertrolled.getName());
                            }
                            break;

                        case "fakeBan":
                            // fakeBan has no cancel branch, and needed stays 2 for it, so "/troll
                            // fakeBan cancel" looks up a player named cancel.
                            Player playerbanned = Bukkit.getPlayerExact(args[1]);
                            if(playerbanned == null)
                            {
                                sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                return true;
                            }
                            player.sendMessage(plugin.getPrefix()+playerbanned.getName() + " got fake banned!");
                            // The reason text reads like a ban, but the only action is a kick, and
                            // no ban entry is written here.
                            playerbanned.kickPlayer("You are banned from this server");
                            break;

                        case "getUp":
                            if(args[1].equalsIgnoreCase("cancel"))
                            {
                                Player playercanceled = Bukkit.getPlayerExact(args[2]);
                                if(playercanceled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }
                            }
                            else
                            {
                                Player playertrolled = Bukkit.getPlayerExact(args[1]);
                                if(playertrolled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }
                                player.sendMessage(plugin.getPrefix()+playertrolled.getName() + " believes he could fly!");
                                // getLocation gives a Location value, and changing it does not
                                // move the player. The teleport on the next lines applies the
                                // change. Example: Y 64 becomes 164.
                                Location loc = playertrolled.getLocation();
                                loc.setY(loc.getY()+100.0);
                                playertrolled.teleport(loc);
                            }
                            break;

                        case "highJump":
                            if(args[1].equalsIgnoreCase("cancel"))
                            {
                                Player playercanceled = Bukkit.getPlayerExact(args[2]);
                                if(playercanceled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix()+"The player could not be found");
                                    return true;
                                }
                                player.sendMessage(plugin.getPrefix()+"Hiiigh Jump for " + playercanceled.getName() + " disabled!");
                                HighJump.removeAll(Collections.singleton(playercanceled.getName()));
                                playercanceled.removePotionEffect(PotionEffectType.JUMP);
                            }
                            else
                                {
                                Player playertrolled = Bukkit.getPlayerExact(args[1]);
                                if (playertrolled == null)
                                {
                                    sender.sendMessage(plugin.getPrefix() + "The player could not be found");
                                    return true;
                                }
                                player.sendMessage(plugin.getPrefix() + "Hiiigh Jump for " + playertrolled.getName() + " enabled!");
                                HighJump.add(playertrolled.getName());
                                // Amplifier 50 is jump level 51. It uses the same duration as
                                // noSee, so the effect also ends on its own after about 13.9
                                // hours.
                                playertrolled.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 1000000, 50));
                            }
                            break;

                        case "list":
                            // If the caller's own name is in noMove, noHit, noChat, noSee or
                            // HighJump, every line shows empty brackets. Otherwise the else branch
                            // prints the real contents. invis is not part of this check.
                            if(noMove.contains(player.getName()) || noHit.contains(player.getName()) || noChat.contains(player.getName()) || noSee.contains(player.getName()) || HighJump.contains(player.getName()))
                            {
                                player.sendMessage(plugin.getPrefix() + "NoMove: []");
                                player.sendMessage(plugin.getPrefix() + "NoChat: []");
                                player.sendMessage(plugin.getPrefix() + "NoHit: []");
                                player.sendMessage(plugin.getPrefix() + "NoSee: []");
                                player.sendMessage(plugin.getPrefix() + "Hiiigh Jump: []");
                                player.sendMessage(plugin.getPrefix() + "Invisible: []");
                            }
                            else
                            {
                                // ArrayList.toString formats the output, so a name enabled twice
                                // prints as [Alex, Alex] and an empty list as [].
                                player.sendMessage(plugin.getPrefix() + "NoMove: " + noMove);
                                player.sendMessage(plugin.getPrefix() + "NoChat: " + noChat);
                                player.sendMessage(plugin.getPrefix() + "NoHit: " + noHit);
                                player.sendMessage(plugin.getPrefix() + "NoSee: " + noSee);
                                player.sendMessage(plugin.getPrefix() + "Hiiigh Jump: " + HighJump);
                                player.sendMessage(plugin.getPrefix() + "Invisible: " + invis);
                            }
                            break;
                    }
                }
                else
                {
                    // This listing is sent when no sub-command is given, or fewer words than its
                    // form reads. Sub-commands that match no case send nothing.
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
                }
            }
        }
        // True on every path, so Bukkit does not also send the usage text configured for the
        // command.
        return true;
    }
}
