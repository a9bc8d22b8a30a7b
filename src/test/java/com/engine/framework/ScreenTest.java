/*
 * Drives the UI helpers on a real TestScreen under Robolectric: the field mapper, GeneralAdapter,
 * DialogUtil and the signature pad. Each test builds or sets a layout, acts through a helper, and
 * then reads the widgets or the values the screen's callbacks recorded. The private helpers at the
 * end give views ids, check boxes in order, press a dialog button and drain the main looper, and
 * render a view to tell whether it drew anything.
 */
package com.engine.framework;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.engine.framework.TestScreen.Person;
import com.engine.framework.adapter.GeneralAdapter;
import com.engine.framework.mapping.R;
import com.engine.framework.model.AbstractModel;
import com.engine.framework.util.DialogUtil;
import com.engine.framework.util.FieldMapperUtil;
import com.engine.framework.util.SignatureUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

	/**
	 * Each test gets a freshly created screen that already shows single_entry.
	 */
	private final TestScreen screen = Robolectric.setupActivity(TestScreen.class);

	@Test
	public void baseScreenShowsItsLayoutAndMapsItsField() {
		((EditText) screen.findViewById(R.id.entry)).setText("Ann");
		Person person = new Person();
		// getModel stores each widget's value under its id's resource entry name, here entry.
		screen.getFieldMapper().getModel(person);
		assertEquals("Ann", person.get("entry"));

		assertTrue(screen.getView().findViewById(R.id.entry) instanceof EditText);
		// The layout is inflated without a parent, as the null parent shows.
		View inflated = screen.getView(R.layout.single_entry);
		assertNull(inflated.getParent());
		assertTrue(inflated.findViewById(R.id.entry) instanceof EditText);
	}

	@Test
	public void fieldMapperFillsAFormAndReadsItBack() {
		LinearLayout form = new LinearLayout(screen);
		// Framework ids are used so that their entry names, edit, text1 and custom, act as the
		// model keys.
		EditText edit = add(form, new EditText(screen), android.R.id.edit);
		TextView text = add(form, new TextView(screen), android.R.id.text1);
		RadioGroup group = add(form, new RadioGroup(screen), android.R.id.custom);
		add(group, new RadioButton(screen), android.R.id.button1).setText("A");
		add(group, new RadioButton(screen), android.R.id.button2).setText("B");
		screen.setContentView(form);

		// For a RadioGroup, the value B is matched against the text of the child buttons, so the
		// button with id button2 becomes checked.
		screen.getFieldMapper().mapModel(new Person("edit", "Ann", "text1", "Hello", "custom", "B"));
		assertEquals("Ann", edit.getText().toString());
		assertEquals("Hello", text.getText().toString());
		assertEquals(android.R.id.button2, group.getCheckedRadioButtonId());

		edit.setText("Bob");
		Person read = new Person();
		screen.getFieldMapper().getModel(read);
		assertEquals("Bob", read.get("edit"));
		// Reading back takes a TextView's text as well, and takes the text of the group's checked
		// button.
		assertEquals("Hello", read.get("text1"));
		assertEquals("B", read.get("custom"));
	}

	@Test
	public void mapCheckBoxChecksByKeysByListAndByString() {
		screen.setContentView(R.layout.check_box_group);
		FieldMapperUtil mapper = screen.getFieldMapper();
		// Checks build up. The key checkBox4 and the value green together check boxes 3 and 4, and
		// the comma-split string then checks boxes 1 and 2 without clearing the others.
		mapper.mapCheckBox(new Person("checkBox4", "1"), android.R.id.content);
		mapper.mapCheckBox(new ArrayList<Object>(Arrays.asList("green")), android.R.id.content);
		assertChecked(false, false, true, true);
		mapper.mapCheckBox("Red,blue", ",", android.R.id.content);
		assertChecked(true, true, true, true);
	}

	@Test
	public void generalAdapterFillsEachRowFromItsModel() {
		ListView list = new ListView(screen);
		screen.setContentView(list);
		// The root of single_entry is the EditText itself, so each list child is the row's entry
		// field, filled from that model's entry value.
		list.setAdapter(new GeneralAdapter(screen, R.layout.single_entry, R.id.entry,
				Arrays.<AbstractModel>asList(new Person("entry", "Ann"), new Person("entry", "Bob"))));
		// The ListView lays out its rows only after the looper has run its pending work.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, list.getChildCount());
		assertEquals("Ann", ((EditText) list.getChildAt(0)).getText().toString());
		assertEquals("Bob", ((EditText) list.getChildAt(1)).getText().toString());
	}

	@Test
	public void messageConfirmAndProgressDialogs() {
		DialogUtil.showDialog(screen, "Saved");
		// Both buttons report to callback(dialog, which), which records the pressed button in
		// screen.which.
		click(BUTTON_POSITIVE);
		assertEquals(Integer.valueOf(BUTTON_POSITIVE), screen.which);

		DialogUtil.confirmDialog(screen, "Sure?");
		click(BUTTON_NEGATIVE);
		assertEquals(Integer.valueOf(BUTTON_NEGATIVE), screen.which);

		// showProgressDialog returns the dialog already showing.
		assertTrue(DialogUtil.showProgressDialog(screen, "Wait").isShowing());
	}

	@Test
	public void formDialogHandsTheEditedModelToTheCallback() {
		View view = screen.getView(R.layout.single_entry);
		// The dialog fills the view from the model right away. On OK it reads the edited view back
		// into the model handed to the three-argument callback.
		DialogUtil.showDialog(screen, new Person("entry", "Ann"), "Name", view);
		EditText entry = view.findViewById(R.id.entry);
		assertEquals("Ann", entry.getText().toString());

		entry.setText("Bob");
		click(BUTTON_POSITIVE);
		assertEquals(Integer.valueOf(BUTTON_POSITIVE), screen.which);
		assertEquals("Bob", ((Person) screen.model).get("entry"));
	}

	@Test
	public void inputDialogCopiesTheTextOntoTheButtonOnOkOnly() {
		CheckBox button = new CheckBox(screen);
		button.setText("old");
		// Cancel leaves the button's text as it was; only OK copies the entry field's text onto
		// it.
		DialogUtil.inputDialog(screen, button, "typed");
		click(BUTTON_NEGATIVE);
		assertEquals("old", button.getText().toString());

		DialogUtil.inputDialog(screen, button, "typed");
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.entry)).setText("new");
		click(BUTTON_POSITIVE);
		assertEquals("new", button.getText().toString());
	}

	/**
	 * Native graphics mode makes drawing into a Bitmap produce real pixels, and drawn depends on
	 * that.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void signaturePadDrawsStrokesAndTheButtonClearsThem() {
		screen.setContentView(R.layout.signature_layout);
		// The clear button must be in the layout before initSignature runs, because the pad looks
		// it up only once.
		Button clear = add((ViewGroup) screen.findViewById(R.id.RelativeLayout1), new Button(screen), android.R.id.button1);
		// initSignature adds exactly one pad view as the only child of the signature layout.
		SignatureUtil.initSignature(screen, R.id.signature, android.R.id.button1);
		ViewGroup layout = screen.findViewById(R.id.signature);
		assertEquals(1, layout.getChildCount());
		View pad = layout.getChildAt(0);

		// DOWN starts the stroke and MOVE and UP extend it. Every point lies inside the 100 by 100
		// area that drawn renders.
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 40, 0));
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 80, 80, 0));
		assertTrue(drawn(pad));
		// The click resets the path, so the next render is blank.
		clear.performClick();
		assertFalse(drawn(pad));
	}

	/**
	 * Sets the id before adding the child and returns it with its own type, so callers can chain
	 * setText.
	 */
	private static <T extends View> T add(ViewGroup parent, T child, int id) {
		child.setId(id);
		parent.addView(child);
		return child;
	}

	private void assertChecked(boolean... checked) {
		int[] ids = { R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4 };
		// The values in checked give the expected states for checkBox1 to checkBox4 in order; the
		// assertion message names the box that failed.
		for (int i = 0; i < ids.length; i++)
			assertEquals("checkBox" + (i + 1), checked[i], ((CheckBox) screen.findViewById(ids[i])).isChecked());
	}

	private static void click(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Idling the main looper after the click runs any work the click posted, so the callback
		// has fired before the next assertion.
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean drawn(View pad) {
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		pad.draw(new Canvas(bitmap));
		// Any pixel that differs from a fresh transparent bitmap of the same size counts as drawn;
		// strokes beyond 100 pixels would not be seen.
		return !bitmap.sameAs(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
	}
}
