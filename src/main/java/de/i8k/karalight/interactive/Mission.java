/*
 * Loads a mission from the class path resource named after a program class plus ".mission". The
 * first line is the mission name, the second is its description, and each further line names a
 * world, which is loaded once to read its display name.
 */
package de.i8k.karalight.interactive;

import de.i8k.karalight.world.World;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Mission {

	private String name;
	private String description;
	/**
	 * Pairs of world display name and world line in file order, so index i means the same world in
	 * getWorlds and getFileFor.
	 */
	private List<Map.Entry<String, String>> worlds;

	public Mission(String simpleName) {
		try {
			URL resource = getClass().getClassLoader().getResource(simpleName + ".mission");
			List<String> lines;
			this.worlds = new ArrayList<>();
			try (InputStream in = resource.openStream()) {
				lines = new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().toList();
			}
			this.name = lines.get(0);
			this.description = lines.get(1);
			for (String line : lines.subList(2, lines.size())) {
				worlds.add(new AbstractMap.SimpleEntry<String, String>(new World(line).getName(), line));
			}
		} catch (Exception e) {
			throw new RuntimeException("Mission file expected but not found: "+simpleName + ".mission");
		}
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public List<String> getWorlds() {
		ArrayList<String> result = new ArrayList<>();
		for (Map.Entry<String, String> x : worlds) {
			result.add(x.getKey());
		}
		return result;
	}

	public String getFileFor(int i) {
		return worlds.get(i).getValue();
	}
}
