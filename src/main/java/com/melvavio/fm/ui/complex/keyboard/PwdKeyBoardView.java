/*
 * Builds a numeric keypad whose ten digit buttons show a random permutation of 0–9, reshuffled on
 * each shuffle call. Every button's tag holds its value, and one shared click listener dispatches
 * on that tag. Entered digits are kept in a list while the bound EditText only shows one mask
 * symbol per digit, so the real value is read through getPwd. setEditText must be called before
 * any digit or delete press, because updateDisplay writes to the field without a null check.
 */
package com.melvavio.fm.ui.complex.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.melvavio.flowMobile.R;
import com.allen.jumai.utils.ValueUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PwdKeyBoardView extends LinearLayout {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Negative values keep these tags apart from the digit tags 0–9 in the click switch.
     */
    private final int deleteTag = -2, clearTag = -1, confirmTag = -5;
    private EditText editText;
    /**
     * The digits actually entered, in order; this list, not the field text, is the source of the
     * password.
     */
    private List<Integer> pressedDigits = new ArrayList<>();
    /**
     * A permutation of 0–9 in which index i gives the value shown on the i-th digit button.
     */
    private List<Integer> digitOrder = new ArrayList<>();
    private String maskSymbol = "●";

    public Button btnConfirm,btnCancel;//确认按钮
    private Button digitButton0, digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9;
    private ImageButton deleteButton;
    private OnHideRequestListener hideListener;
    private OnConfirmClickListener confirmListener;

    public PwdKeyBoardView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    public PwdKeyBoardView(Context context) {

        super(context);
        init(context);
    }

    private void init(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(this.context);
        maskSymbol = getResources().getString(R.string.pwd_keyboard_shield_symbol);

        // Passing this as the root attaches the inflated keys to this layout, so the findViewById
        // calls below can find them.
        inflater.inflate(R.layout.ht_pwd_keyboard_view, this);
        btnConfirm = (Button) this.findViewById(R.id.btnConfirm);
        digitButton0 = (Button) findViewById(R.id.btn01);
        digitButton1 = (Button) findViewById(R.id.btn02);
        digitButton2 = (Button) findViewById(R.id.btn03);
        digitButton3 = (Button) findViewById(R.id.btn04);
        digitButton4 = (Button) findViewById(R.id.btn05);
        digitButton5 = (Button) findViewById(R.id.btn06);
        digitButton6 = (Button) findViewById(R.id.btn07);
        digitButton7 = (Button) findViewById(R.id.btn08);
        digitButton8 = (Button) findViewById(R.id.btn09);
        digitButton9 = (Button) findViewById(R.id.btn11);
        deleteButton = (ImageButton) findViewById(R.id.btnDelete);

        // shuffle reads indices 0 to 9, so the list must hold exactly these ten values before it
        // runs.
        digitOrder.clear();

        for (int i = 0; i < 10; i++) {

            digitOrder.add(i);
        }

        shuffle();
    }

    /**
     * 重新布局数字
     */
    public void shuffle() {

        Collections.shuffle(digitOrder);
        btnConfirm.setOnClickListener(keyClickListener);
        btnConfirm.setTag(confirmTag);

        // Example: after a shuffle to [3,7,0,...], digitButton0 shows "3" and carries tag 3, so
        // pressing it appends 3 regardless of the button's position.
        digitButton0.setTag(digitOrder.get(0));
        digitButton0.setText(String.valueOf(digitOrder.get(0)));
        digitButton0.setOnClickListener(keyClickListener);

        digitButton1.setTag(digitOrder.get(1));
        digitButton1.setText(String.valueOf(digitOrder.get(1)));
        digitButton1.setOnClickListener(keyClickListener);

        digitButton2.setTag(digitOrder.get(2));
        digitButton2.setText(String.valueOf(digitOrder.get(2)));
        digitButton2.setOnClickListener(keyClickListener);

        digitButton3.setTag(digitOrder.get(3));
        digitButton3.setText(String.valueOf(digitOrder.get(3)));
        digitButton3.setOnClickListener(keyClickListener);

        digitButton4.setTag(digitOrder.get(4));
        digitButton4.setText(String.valueOf(digitOrder.get(4)));
        digitButton4.setOnClickListener(keyClickListener);

        digitButton5.setTag(digitOrder.get(5));
        digitButton5.setText(String.valueOf(digitOrder.get(5)));
        digitButton5.setOnClickListener(keyClickListener);

        digitButton6.setTag(digitOrder.get(6));
        digitButton6.setText(String.valueOf(digitOrder.get(6)));
        digitButton6.setOnClickListener(keyClickListener);

        digitButton7.setTag(digitOrder.get(7));
        digitButton7.setText(String.valueOf(digitOrder.get(7)));
        digitButton7.setOnClickListener(keyClickListener);

        digitButton8.setTag(digitOrder.get(8));
        digitButton8.setText(String.valueOf(digitOrder.get(8)));
        digitButton8.setOnClickListener(keyClickListener);

        digitButton9.setTag(digitOrder.get(9));
        digitButton9.setText(String.valueOf(digitOrder.get(9)));
        digitButton9.setOnClickListener(keyClickListener);

        deleteButton.setTag(deleteTag);
        deleteButton.setOnClickListener(keyClickListener);
    }

    final void setEditText(EditText editText) {

        this.editText = editText;
    }

    /**
     * 输入密码
     */
    final void appendDigit(int num) {

        // No length limit applies here; getPwd is what caps the returned password.
        pressedDigits.add(num);
        updateDisplay();
    }

    private void updateDisplay() {

        // The text is rebuilt from the digit count alone; three entered digits give three mask
        // symbols, and the cursor is then placed at the end.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < pressedDigits.size(); i++) {

            sb.append(maskSymbol);
        }

        this.editText.setText(sb.toString());
        this.editText.setSelection(sb.toString().length());
    }

    /**
     * 删除
     */
    final void deleteLastDigit() {

        // Deleting with nothing entered changes neither the list nor the field.
        if (ValueUtil.isListNotEmpty(pressedDigits)) {

            pressedDigits.remove(pressedDigits.size() - 1);
            updateDisplay();
        }
    }

    public String getPwd() {

        StringBuffer sb = new StringBuffer();
        for (Integer i : pressedDigits) {
            // Each digit appends one character, so this caps the result at the first six digits;
            // pressing 1 through 7 returns "123456".
            if(sb.toString().length()<6){
                sb.append(""+i);
            }

        }
        return sb.toString();
    }

    public void resetData() {

        // Each reset gives a new key layout; the null check allows a call before setEditText.
        shuffle();
        pressedDigits.clear();

        if (null != this.editText) {

            this.editText.setText("");
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener confirmListener) {

        this.confirmListener = confirmListener;
    }

    // ********************************************************************************************
    // * interfaces and inner classes
    // ********************************************************************************************
    public interface OnConfirmClickListener {
        void onConfirmed(String pwd);
    }

    /**
     * Used by the popup to learn that the keypad wants to close.
     */
    interface OnHideRequestListener {
        void onHideRequested();
    }

    // ********************************************************************************************
    // * listener instances
    // ********************************************************************************************

    final void setHideListener(OnHideRequestListener listener) {

        this.hideListener = listener;
    }

    private OnClickListener keyClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {

            // The cast holds for every view given this listener, since shuffle sets an Integer tag
            // on each.
            final int tag = (Integer) view.getTag();

            switch (tag) {

                // Hiding first does not clear pressedDigits, so getPwd still returns the entered
                // digits afterwards.
                case confirmTag:
                    // first, hide
                    if (null != hideListener) hideListener.onHideRequested();
                    // second, operations
                    if (null != confirmListener) confirmListener.onConfirmed(getPwd());
                    break;


                case clearTag:
                    editText.setText("");
                    break;
                case deleteTag:
                    deleteLastDigit();
                    break;
                // Digit keys pass their tag, which is the value shown on the button, to
                // appendDigit.
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    appendDigit(tag);
                    break;

                default:
                    break;
            }
        }
    };
}
