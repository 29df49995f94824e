/*
 * Robolectric tests for UnitySoftInputActivity. Each test launches a fresh activity, with or
 * without an "initialText" extra, and then uses the txtInput field through the OK button, editor
 * actions, back press or focus loss. The submit paths share assertSubmitted, which expects
 * RESULT_OK, the trimmed text under "result", the original initial text sent back, a hidden
 * keyboard and a finishing activity.
 */
package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.root9.PenguinXRunLite.R;

@RunWith(RobolectricTestRunner.class)
public class UnitySoftInputActivityTest {

    private static Activity launch(Intent intent) {
        // setup() takes the activity through create, start and resume, so views and any keyboard
        // request exist before a test acts.
        return Robolectric.buildActivity(UnitySoftInputActivity.class, intent).setup().get();
    }

    private static Activity launchWithText() {
        return launch(new Intent().putExtra("initialText", "hello"));
    }

    private static EditText field(Activity activity) {
        return activity.findViewById(R.id.txtInput);
    }

    private static boolean keyboardShown(Activity activity) {
        // Reads the shadow input manager's recorded show or hide state, not a real on-screen
        // keyboard.
        return shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible();
    }

    private static void assertSubmitted(Activity activity, String result) {
        Intent intent = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(result, intent.getStringExtra("result"));
        // Expects the initial text back unchanged even after edits, so every caller must launch
        // through launchWithText.
        assertEquals("hello", intent.getStringExtra("initialText"));
        assertFalse(keyboardShown(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensWithInitialTextAndKeyboard() {
        Activity activity = launchWithText();
        assertEquals("hello", field(activity).getText().toString());
        assertTrue(keyboardShown(activity));
        // Without the extra, the field starts empty.
        assertEquals("", field(launch(new Intent())).getText().toString());
    }

    @Test
    public void okSubmitsTrimmedText() {
        Activity activity = launchWithText();
        field(activity).setText("  two words  ");
        activity.findViewById(R.id.okButton).performClick();
        assertSubmitted(activity, "two words");
    }

    @Test
    public void doneSubmitsAndNextDoesNot() {
        Activity activity = launchWithText();
        // NEXT must leave the activity running, since only DONE submits.
        field(activity).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertFalse(activity.isFinishing());
        // Whitespace-only input trims to "" and is still submitted as OK rather than cancelled.
        field(activity).setText("   ");
        field(activity).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertSubmitted(activity, "");
    }

    @Test
    public void backSubmitsTrimmedText() {
        Activity activity = launchWithText();
        field(activity).setText(" hi ");
        // Back counts as a submit with RESULT_OK, not a cancel.
        activity.onBackPressed();
        assertSubmitted(activity, "hi");
    }

    @Test
    public void focusLossHidesKeyboard() {
        Activity activity = launchWithText();
        activity.onWindowFocusChanged(false);
        assertFalse(keyboardShown(activity));
    }
}
