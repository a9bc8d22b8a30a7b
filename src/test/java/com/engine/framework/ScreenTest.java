package com.engine.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.engine.framework.mapping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	private final TestScreen screen = Robolectric.setupActivity(TestScreen.class);

	@Test
	public void baseScreenShowsItsLayoutAndMapsItsField() {
		((EditText) screen.findViewById(R.id.entry)).setText("Ann");
		TestScreen.Person person = new TestScreen.Person();
		screen.getFieldMapper().getModel(person);
		assertEquals("Ann", person.get("entry"));

		assertTrue(screen.getView().findViewById(R.id.entry) instanceof EditText);
		View inflated = screen.getView(R.layout.single_entry);
		assertEquals(null, inflated.getParent());
		assertTrue(inflated.findViewById(R.id.entry) instanceof EditText);
	}
}
