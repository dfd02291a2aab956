/*
 * Runs learner code through the static Kara facade with a TestKaraController and no window: the
 * Example program on its first world, and a loop that the controller cuts off.
 */
package de.i8k.karalight.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.i8k.karalight.Kara;
import de.i8k.karalight.example.Example;
import de.i8k.karalight.world.RepresentationMode;
import de.i8k.karalight.world.World;

import java.util.List;

import org.junit.jupiter.api.Test;

class TestKaraControllerTest {

	@Test
	void exampleRunsHeadlessOnItsFirstWorld() {
		World world = new World("Example1.world");
		TestKaraController controller = new TestKaraController(world);
		// Queued answer for the program's askNumber prompt, so the program walks five steps.
		controller.prepareInput("5");
		Kara.setController(controller);
		Example.main(new String[] {});
		assertEquals("   M \n  CCT\n   C \n   S ", world.getRepresentation(RepresentationMode.ORIENTATION));
		assertEquals(List.of("Kara ist 5 Schritte gegangen."), world.deliverMessages());
	}

	@Test
	void endlessLoopIsStopped() {
		// No turn brings a mushroom in front here, so only the controller's step limit ends the
		// loop.
		Kara.setController(new TestKaraController(new World("Example2.world")));
		RuntimeException e = assertThrows(RuntimeException.class, () -> {
			while (!Kara.isMushroomInFront()) {
				Kara.turnLeft();
			}
		});
		assertEquals("\u00dcber 10000 Schritte - Sie sind wahrscheinlich in einer Endlosschleife!", e.getMessage());
	}
}
