/*
 * Supplies the current World to views such as WorldPanel, which reads it on every paint.
 */
package de.i8k.karalight.interactive;

import de.i8k.karalight.world.World;

public interface WorldProvider {

	World getWorld();

}
