/*
 * Collects a line of text from the user and returns it to the launching activity as the "result"
 * extra. The field is prefilled from the caller's "initialText" extra, and the keyboard is forced
 * open on creation. The OK button, the keyboard's Done action and the back key all go through one
 * routine that trims the text, sets RESULT_OK, hides the keyboard and finishes.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.root9.PenguinXRunLite.R;

public class UnitySoftInputActivity extends Activity {

    /**
     * Shared by all three exit paths, so each returns the same trimmed text with RESULT_OK; for
     * example "  hi " comes back as "hi".
     */
    private void sendResultAndFinish()
    {
        EditText editText = findViewById(R.id.txtInput);
        String text = editText.getText().toString();
        text = text.trim();

        Bundle bundle = new Bundle();
        bundle.putString("result", text);
        // The result is added to the intent that launched this activity, so any extras the caller
        // passed, such as "initialText", go back with it.
        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));

        // close keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

        finish();
    }

    @Override
    public void onBackPressed() {
        sendResultAndFinish();
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.input);

        final EditText editText = findViewById(R.id.txtInput);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                Log.v("usia","actionId = " + actionId);

                // Only the Done action ends input; other editor actions are just logged.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendResultAndFinish();
                }

                // Returning false leaves the event unconsumed, so the editor still applies its
                // default handling after the result is sent.
                return false;
            }
        });

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            editText.setText(bundle.getString("initialText"));
        }

        Button okButton = findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendResultAndFinish();
            }
        });

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Forces the keyboard up at creation; the hide calls in the finish routine and on focus
        // loss are what put it away again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Hides the keyboard whenever this window loses focus, so it does not stay over whatever
        // window takes focus next.
        if (!hasFocus) {
            EditText editText = findViewById(R.id.txtInput);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
