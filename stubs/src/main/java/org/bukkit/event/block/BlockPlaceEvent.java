// Stand-in for the Bukkit API (not the real one): the block is placed unless cancelled or not buildable.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockPlaceEvent {
	private final Block block;
	private final Player player;
	private boolean build = true, cancelled;

	public BlockPlaceEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}
	public Block getBlock() { return block; }
	public Player getPlayer() { return player; }
	public boolean canBuild() { return build; }
	public void setBuild(boolean build) { this.build = build; }
	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
