/*
 * On each player join, sets the player's stored channel to "global" when it is missing or names no
 * known channel, then adds the player to each channel whose permission they hold.
 */
package com.pellelor.extrachannels.listeners;

import com.pellelor.extrachannels.Channel;
import com.pellelor.extrachannels.Main;
import com.pellelor.extrachannels.util.ChannelHandler;
import com.pellelor.extrachannels.util.PersistentDataHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // A player with no stored key gets "global" first, so the lookup below reads a set value.
        if (!PersistentDataHandler.hasPersistentDataKey(e.getPlayer()))
            PersistentDataHandler.setChannel(e.getPlayer().getUniqueId(), "global");

        // A stored name that getChannelByName cannot resolve, returning null, is also reset to
        // "global".
        if (ChannelHandler.getChannelByName(PersistentDataHandler.getChannelFromPersistentData(e.getPlayer())) == null) {
            PersistentDataHandler.setChannel(e.getPlayer().getUniqueId(), "global");
        }

        // Each permitted channel adds the player, so one player can join several channels.
        for (Channel channel : Main.getChannelObjects()) {
            if (e.getPlayer().hasPermission(channel.getPermission())) {
                channel.addMember(e.getPlayer().getUniqueId());
            }
        }
    }
}
