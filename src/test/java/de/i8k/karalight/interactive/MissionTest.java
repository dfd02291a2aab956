package de.i8k.karalight.interactive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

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
}
