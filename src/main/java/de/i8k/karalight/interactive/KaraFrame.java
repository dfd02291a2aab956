/*
 * Swing window that shows the world and lets the user pace the program that UiKaraController runs.
 * Step and Run both set the controller's delay and then wake the controlled thread, starting it
 * first if none is running. Step uses delay 0, so the program halts after each command; Run uses
 * the slider value in milliseconds. Restart and the scenario selector reload a world by index
 * through Mission. The controller calls update after each command to refresh the title, repaint
 * and show messages, and calls end to disable stepping once the program stops.
 */
package de.i8k.karalight.interactive;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;

public class KaraFrame extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Initial delay in milliseconds, also the slider's starting position.
	 */
	private static final int DELAY_SLOW = 400;
	private static final int BUTTON_WIDTH = 200;
	private final JButton stepButton = new JButton("Pause/Schritt \u23EF");
	private final JButton runButton = new JButton("Ausführen \u25B6");
	private final JButton restartButton = new JButton("Zurücksetzen \u23EE");
	private final JLabel tempoLabel = new JLabel("Geschwindigkeit", SwingConstants.CENTER);
	/**
	 * Delay in milliseconds per command, from 1 to 500.
	 */
	private final JSlider tempo = new JSlider(SwingConstants.HORIZONTAL, 1, 500, DELAY_SLOW);
	private final JComboBox<String> scenarioSelector = new JComboBox<>();
	private final UiKaraController controller;
	private final Mission mission;

	public KaraFrame(UiKaraController uiKaraController, Mission mission) {
		super("");
		this.mission = mission;
		this.controller = uiKaraController;
		this.controller.setDelay(DELAY_SLOW);
		JPanel panel = new JPanel();
		add(panel);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		panel.setPreferredSize(new Dimension(800, 400));

		final WorldPanel worldPanel = new WorldPanel(this.controller);
		panel.add(worldPanel);

		final JLabel missionDescription = new JLabel("<html><i>" + mission.getDescription() + "</i></html>");
		missionDescription.setMaximumSize(new Dimension(400, 400));
		missionDescription.setPreferredSize(new Dimension(400, 10));
		missionDescription.setVerticalTextPosition(SwingConstants.TOP);
		missionDescription.setVerticalAlignment(SwingConstants.TOP);
		panel.add(missionDescription);

		// Delay 0 makes block() wait for the next notify, so each press advances the program by
		// one command.
		stepButton.addActionListener(e -> {
			controller.setDelay(0);
			proceed();
		});
		stepButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 30));
		stepButton.setMinimumSize(new Dimension(BUTTON_WIDTH, 30));
		panel.add(stepButton);

		// With a nonzero delay block() times out by itself, so the program keeps running at the
		// slider's pace until Step sets the delay back to 0.
		runButton.addActionListener(e -> {
			controller.setDelay(tempo.getValue());
			proceed();
		});
		runButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 30));
		runButton.setMinimumSize(new Dimension(BUTTON_WIDTH, 30));
		panel.add(runButton);

		// Inverted so that the right end means a shorter delay, that is, a faster run.
		tempo.setInverted(true);
		// The new delay applies from the controlled thread's next block() call; a timed wait
		// already underway keeps its old timeout.
		tempo.addChangeListener(e -> {
			synchronized (controller) {
				controller.setDelay(tempo.getValue());
			}
		});
		tempo.setMaximumSize(new Dimension(BUTTON_WIDTH, 30));
		tempo.setMinimumSize(new Dimension(BUTTON_WIDTH, 30));
		panel.add(tempo);

		// The buttons come back on because end() disabled them when the previous run stopped or
		// failed.
		restartButton.addActionListener(e -> {
			controller.restart(mission.getFileFor(scenarioSelector.getSelectedIndex()));
			stepButton.setEnabled(true);
			runButton.setEnabled(true);
		});
		restartButton.setMaximumSize(new Dimension(BUTTON_WIDTH, 30));
		restartButton.setMinimumSize(new Dimension(BUTTON_WIDTH, 30));
		panel.add(restartButton);

		final JLabel worldLabel = new JLabel("Scenario umschalten:");
		panel.add(worldLabel);
		for (String s : mission.getWorlds()) {
			scenarioSelector.addItem(s);
		}
		// Registered after the items are added, so filling the list triggers no restart; choosing
		// an entry reloads that world through the same index Mission uses.
		scenarioSelector.addActionListener(e -> {
			controller.restart(mission.getFileFor(scenarioSelector.getSelectedIndex()));
		});
		scenarioSelector.setMaximumSize(new Dimension(BUTTON_WIDTH, 30));
		scenarioSelector.setMinimumSize(new Dimension(BUTTON_WIDTH, 30));
		panel.add(scenarioSelector);

		GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);

		layout.setHorizontalGroup(layout.createSequentialGroup().addGap(20)
				.addGroup(layout.createParallelGroup().addComponent(missionDescription).addGroup(layout
						.createSequentialGroup().addComponent(worldPanel).addGap(20)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(worldLabel)
								.addComponent(scenarioSelector).addComponent(runButton).addComponent(tempoLabel)
								.addComponent(tempo).addComponent(stepButton).addComponent(restartButton))))
				.addGap(20));

		layout.setVerticalGroup(layout.createSequentialGroup().addGap(20).addComponent(missionDescription)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(worldPanel).addGroup(layout.createSequentialGroup().addComponent(worldLabel)
								.addComponent(scenarioSelector).addGap(30).addComponent(runButton)
								.addComponent(stepButton).addComponent(restartButton).addGap(30).addComponent(tempoLabel)
								.addComponent(tempo)))
				.addGap(20));

		pack();
		setLocationRelativeTo(null);
		setVisible(true);
		// Sets the title and shows any pending messages for the initial world.
		update();
	}

	/**
	 * notify must be called while holding the controller's monitor, the same lock block() waits
	 * on. A thread that has just been started does not need it, because it runs on its own up to
	 * its first block().
	 */
	private void proceed() {
		synchronized (controller) {
			controller.assertRunningThread();
			controller.notify();
		}
	}

	/**
	 * Messages are shown one at a time as modal dialogs, each waiting until the user closes it.
	 */
	public void update() {
		setTitle(this.mission.getName() + " -- " + controller.getWorld().getName());
		repaint();
		for (String m : this.controller.getWorld().deliverMessages()) {
			JOptionPane.showMessageDialog(this, m, "Kara sagt:", JOptionPane.INFORMATION_MESSAGE);
		}

	}

	/**
	 * Only the restart button turns these back on.
	 */
	public void end() {
		stepButton.setEnabled(false);
		runButton.setEnabled(false);
	}

}
