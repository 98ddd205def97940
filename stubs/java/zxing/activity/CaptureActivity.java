// Stand-in for the in-app barcode scanner screen (zxing.activity.CaptureActivity), whose module is
// not in the sources and whose camera is a device. The code is typed in instead of scanned.
package zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A field where the code is entered and an OK button. OK returns RESULT_OK with the entered code
 * in the String extra "barCode", the way the scanner returns a scanned code; back returns
 * RESULT_CANCELED. The callers' int extra "scanMode" (which kinds of code to look for) is read but
 * changes nothing, since any text can be typed.
 */
public class CaptureActivity extends AppCompatActivity {

    public static final String EXTRA_SCAN_MODE = "scanMode";
    public static final String EXTRA_BAR_CODE = "barCode";

    private int scanMode;
    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanMode = getIntent().getIntExtra(EXTRA_SCAN_MODE, 0);

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        codeInput = new EditText(this);
        codeInput.setHint("Enter the code");
        codeInput.setSingleLine(true);
        codeInput.setInputType(InputType.TYPE_CLASS_TEXT);
        root.addView(codeInput, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button okButton = new Button(this);
        okButton.setText("OK");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCode();
            }
        });
        root.addView(okButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
    }

    /** Returns the entered code; an empty field returns nothing and asks for a code. */
    private void returnCode() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            codeInput.setError("Enter the code");
            return;
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_BAR_CODE, code);
        result.putExtra(EXTRA_SCAN_MODE, scanMode);
        setResult(RESULT_OK, result);
        finish();
    }
}
