/*
 * Drives a real KaraFrame for the Example mission. A controller is wired by hand to a world loaded
 * from the mission's first file, and the test then finds the scenario combo box and the buttons by
 * walking the component tree. Switching the scenario must replace the controller's world and the
 * frame title. After end(), the reset button must enable running and stepping again.
 */
package de.i8k.karalight.interactive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.i8k.karalight.world.World;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/**
 * Needs a display; the README's test command runs it under xvfb-run.
 */
class KaraFrameTest {

	/**
	 * Collects every descendant depth-first, each parent before its children, because the buttons
	 * and the combo box sit in nested panels.
	 */
	private static List<Component> components(Container container) {
		List<Component> result = new ArrayList<>();
		for (Component c : container.getComponents()) {
			result.add(c);
			if (c instanceof Container inner) {
				result.addAll(components(inner));
			}
		}
		return result;
	}

	/**
	 * Matches on a text prefix and casts the first hit; get() throws if no button starts with that
	 * text.
	 */
	private static AbstractButton button(KaraFrame frame, String textStart) {
		return (AbstractButton) components(frame).stream()
				.filter(c -> c instanceof AbstractButton b && b.getText().startsWith(textStart)).findFirst().get();
	}

	@Test
	void frameShowsTheMissionSwitchesScenariosAndRestarts() {
		UiKaraController controller = new UiKaraController();
		Mission mission = new Mission("Example");
		controller.world = new World(mission.getFileFor(0));
		controller.frame = new KaraFrame(controller, mission);
		KaraFrame frame = controller.frame;
		try {
			assertEquals("Bl\u00e4tter tauschen -- Wiese", frame.getTitle());

			JComboBox<?> scenarios = (JComboBox<?>) components(frame).stream()
					.filter(c -> c instanceof JComboBox).findFirst().get();
			scenarios.setSelectedIndex(1);
			assertEquals("Wald", controller.getWorld().getName());
			assertEquals("Bl\u00e4tter tauschen -- Wald", frame.getTitle());

			frame.end();
			AbstractButton run = button(frame, "Ausf\u00fchren");
			AbstractButton step = button(frame, "Pause/Schritt");
			assertFalse(run.isEnabled());
			button(frame, "Zur\u00fccksetzen").doClick();
			assertTrue(run.isEnabled());
			assertTrue(step.isEnabled());
		} finally {
			frame.dispose();
		}
	}
}
