/*
 * Checks how Mission reads a .mission resource: its name, its description, its world names in file
 * order and the world file behind an index. It also checks the error for an absent file and
 * loading from a jar on the class path.
 */
package de.i8k.karalight.interactive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MissionTest {

	@Test
	void missionListsItsWorldsInOrder() {
		Mission mission = new Mission("Example");
		assertEquals("Bl\u00e4tter tauschen", mission.getName());
		assertTrue(mission.getDescription().startsWith("Kara geht so viele Schritte"));
		assertEquals(List.of("Wiese", "Wald"), mission.getWorlds());
		assertEquals("Example2.world", mission.getFileFor(1));
	}

	@Test
	void missingMissionFails() {
		RuntimeException e = assertThrows(RuntimeException.class, () -> new Mission("Missing"));
		assertEquals("Mission file expected but not found: Missing.mission", e.getMessage());
	}

	/**
	 * The jar holds a mission whose third line names its world file, and a world whose first line
	 * is its name; only that name is checked.
	 */
	@Test
	void missionAndWorldLoadFromAJar(@TempDir Path dir) throws Exception {
		Path jar = dir.resolve("packed.jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
			out.putNextEntry(new JarEntry("Packed.mission"));
			out.write("Gepackt\nAus dem Jar\nPacked.world\n".getBytes(StandardCharsets.UTF_8));
			out.putNextEntry(new JarEntry("Packed.world"));
			out.write("Verpackt\n1\n1\nN\n".getBytes(StandardCharsets.UTF_8));
		}
		URL classes = Mission.class.getProtectionDomain().getCodeSource().getLocation();
		// The parent is the platform loader rather than the application loader, so this loader
		// defines Mission anew and finds its resources in the jar.
		try (URLClassLoader loader = new URLClassLoader(new URL[] { classes, jar.toUri().toURL() },
				ClassLoader.getPlatformClassLoader())) {
			// Reflection is needed because this Mission class is not the one the test was compiled
			// against, so a cast would fail.
			Class<?> packed = loader.loadClass(Mission.class.getName());
			Object mission = packed.getConstructor(String.class).newInstance("Packed");
			assertEquals(List.of("Verpackt"), packed.getMethod("getWorlds").invoke(mission));
		}
	}
}
