/*
 * Drives an in-app plate-number keyboard on a KeyboardView taken from the activity's layout,
 * writing its keys into one EditText. Two Keyboard layouts are loaded from XML, and the view
 * starts on the province layout. The key listener moves to the letter layout once a character is
 * typed on the province layout, and back to it when the field becomes empty. Callers suppress the
 * system keyboard with hideSoftInputMethod and control visibility with showKeyboard and
 * hideKeyboard.
 */
package com.cn.renmeto;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.cn.welmevex.beidou.cars.maintain.R;

/**
 * 类名称:KeyboardUtils
 * 类描述:TODO(车牌号键盘：省份简称键盘和字母数字键盘。界面布局里要有 id 为 keyboard_view 的 KeyboardView)
 */
public class KeyboardUtils {

    private final EditText editText;
    private final KeyboardView keyboardView;
    private final Keyboard provinceKeyboard;
    private final Keyboard letterKeyboard;

    public KeyboardUtils(Activity activity, EditText editText) {
        this.editText = editText;
        this.provinceKeyboard = new Keyboard(activity, R.xml.plate_province);
        this.letterKeyboard = new Keyboard(activity, R.xml.plate_letters);
        // findViewById returns null when the layout has no keyboard_view, and the following calls
        // would then throw.
        this.keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(provinceKeyboard);
        keyboardView.setEnabled(true);
        // With preview off, no key popup appears above a pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);
    }

    /**
     * Field initializers run before the constructor body, so actionListener is already set when
     * the constructor registers it.
     */
    private final KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // getSelectionStart is -1 when the field has no selection, which the insert branch
            // guards with Math.max.
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Removes the character before the cursor; at position 0 nothing is removed.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
                if (editable.length() == 0) {
                    // An empty field returns to the province layout, so the next plate starts with
                    // a province.
                    changeKeyboard(false);
                }
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                // The mode key toggles between layouts: province goes to letters, and letters go
                // back to province.
                changeKeyboard(keyboardView.getKeyboard() == provinceKeyboard);
            } else {
                // Each key code becomes one char inserted at the cursor; code 65, for example,
                // inserts "A".
                editable.insert(Math.max(start, 0), Character.toString((char) primaryCode));
                // 省份简称之后输入字母和数字
                if (keyboardView.getKeyboard() == provinceKeyboard) {
                    changeKeyboard(true);
                }
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * 输入框获得焦点时不再弹出系统键盘
     */
    public void hideSoftInputMethod() {
        // Besides stopping focus from opening the system keyboard, this closes one already shown
        // for the field.
        editText.setShowSoftInputOnFocus(false);
        KeyBoardUtil.hide(editText);
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * @param isLetter true 切到字母数字键盘，false 切到省份简称键盘
     */
    public void changeKeyboard(boolean isLetter) {
        // Only the key layout changes; the text typed so far is kept.
        keyboardView.setKeyboard(isLetter ? letterKeyboard : provinceKeyboard);
    }
}
