/*
 * A plain JUnit test of a windmill note added at x 380. The note stays put through 2 units of
 * update time, starts moving once the total reaches 3, and then moves left 2 per unit.
 */
package com.normefen.shadowlove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NoteManagerTest {
	@Test
	public void heldNoteStartsMovingWhenItsHoldRunsOut() {
		NoteManager notes = new NoteManager();
		notes.addMovingWindmill(10, 2, 3, 1.0F, 100, 0);

		assertEquals(380, notes.getPosition(0));
		assertEquals(250 - 38, notes.getY(0));

		notes.update(2.0F);
		assertFalse(notes.notes[0].moving);
		assertEquals(380, notes.getPosition(0));

		notes.update(1.0F);
		assertTrue(notes.notes[0].moving);

		notes.update(5.0F);
		assertEquals(380 - 2 * 5, notes.getPosition(0));
	}
}
