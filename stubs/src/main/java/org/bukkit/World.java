// Stand-in for the Bukkit API, written for this project.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

/**
 * Hands out its live entity list, unlike Bukkit, which returns a copy.
 */
public class World {
	private final List<Entity> entities = new ArrayList<Entity>();

	public List<Entity> getEntities() {
		return entities;
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.getConstructor().newInstance();
			entity.teleport(location);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(type + " can't be spawned", e);
		}
	}
}
