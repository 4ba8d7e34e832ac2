// Stand-in for the Bukkit API, written for this project.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	private final List<String> messages = new ArrayList<String>();
	private boolean op;

	public Player() {
		super(0.6, 1.8);
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	/** Every message this player was sent, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}
}
