/*
 * Plugin entry point that binds the troll command to a cmdTroll executor on enable and registers
 * listeners for movement, chat, entity damage and spawn events, each given this plugin and a
 * cmdTroll.
 */
package me.sytalio.trollplugin;

import me.sytalio.trollplugin.commands.cmdTroll;
import me.sytalio.trollplugin.events.entity.EntityDamageByEntity;
import me.sytalio.trollplugin.events.entity.EntitySpawn;
import me.sytalio.trollplugin.events.player.PlayerChat;
import me.sytalio.trollplugin.events.player.PlayerMove;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class TrollPlugin extends JavaPlugin{


    /**
     * § codes colour the text, giving white brackets around red text.
     */
    String TPPrefix = "§f[§cTroll Plugin§f]";

   PluginManager pm = Bukkit.getServer().getPluginManager();

    @Override
    public void onEnable(){
        // "troll" must be declared in the plugin descriptor, or getCommand returns null.
        getCommand("troll").setExecutor(new cmdTroll(this));

        // Each listener gets its own new cmdTroll, so instance fields aren't shared with the
        // others or the executor.
        pm.registerEvents(new PlayerMove(this, new cmdTroll(this)), this);
        pm.registerEvents(new PlayerChat(this, new cmdTroll(this)), this);
        pm.registerEvents(new EntityDamageByEntity(this, new cmdTroll(this)), this);
        pm.registerEvents(new EntitySpawn(this, new cmdTroll(this)), this);

    }
    @Override
    public void onDisable(){


    }
    public String getPrefix(){
        return TPPrefix;
    }
}
