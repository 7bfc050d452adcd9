/*
 * EditText that inserts grouping spaces into what is typed and shows a clear icon at the right
 * while it has focus and text. The content type is read from the DivisionEditText styleable or set
 * through setContentType; initType uses it to fix the maximum length, the accepted characters and
 * the input type, and it selects the isSpace rule that says which text lengths end in a space. The
 * watcher stores start, before and count in onTextChanged; afterTextChanged then rebuilds the text
 * with spaces while detached from itself and moves the cursor. getTextWithoutSpace and
 * isContentCheck read the value back without spaces.
 */
package com.renrono.sigleshopping.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.renrono.sigleshopping.R;

public class DivisionEditText extends EditText implements View.OnFocusChangeListener {
    private Drawable mClearDrawable;
    int w_h;

    public DivisionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        parseAttributeSet(context, attrs);
    }

    public DivisionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        parseAttributeSet(context, attrs);
    }

    public DivisionEditText(Context context) {
        // Delegating with null attrs makes parseAttributeSet fall back to TYPE_PHONE.
        this(context, null);
        init();
    }

    public static final int TYPE_PHONE = 0;
    public static final int TYPE_CARD = 1;
    public static final int TYPE_IDCARD = 2;
    public static final int TYPE_NUMCARD = 3;

    private void parseAttributeSet(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DivisionEditText, 0, 0);
        // first attribute of the DivisionEditText styleable: the content type
        contentType = ta.getInt(0, TYPE_PHONE);
        ta.recycle();
        initType();
        setSingleLine();
        // watcher is a field initialiser, so it is already set when the constructors reach this
        // line.
        addTextChangedListener(watcher);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // A tap counts when x lies between the right drawable's left edge and the view's
                // right edge. For example, with width 500, total right padding 60 and right
                // padding 10, x must be above 450 and below 500.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight() + getPaddingRight())
                        && (event.getX() < ((getWidth())));
                if (touchable) {
                    // While focused, clearing runs the watcher, which hides the icon again because
                    // the text is now empty.
                    this.setText("");
                }

            }
        }

        return super.onTouchEvent(event);
    }

    private void init() {
        //获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        mClearDrawable = getCompoundDrawables()[2];
        // Index 2 is the right drawable; without one from XML the mipmap delete icon is used.
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.delete);
        }
        w_h = (int) getResources().getDimension(R.dimen.dimen_30px);
        // Bounds are needed because setCompoundDrawables draws with the drawable's own bounds,
        // here a w_h square.
        mClearDrawable.setBounds(0, 0, w_h, w_h);
        //默认设置隐藏图标
        setOnFocusChangeListener(this);
        setDrawableVisible(false);
    }

    private String digits;
    private int contentType;
    private boolean hasFocus;

    protected void setDrawableVisible(boolean visible) {
        Drawable rightDrawable;
        if (visible) {
            rightDrawable = mClearDrawable;
        } else {
            rightDrawable = null;
        }
        // Left, top and bottom drawables are passed back unchanged; only the right slot changes.
        setCompoundDrawables(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                rightDrawable,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // Losing focus, or having focus with no text, hides the icon.
        if (hasFocus && getText().length() > 0) {
            setDrawableVisible(true);
        } else {
            setDrawableVisible(false);
        }
    }

    private int maxLength = 100;


    private void initType() {
        if (contentType == TYPE_PHONE) {
            // Lengths count the spaces: 11 digits in groups 3-4-4 give 13 characters, as in "123
            // 4567 8901".
            maxLength = 13;
            // digits is set before setInputType because the override builds the key listener from
            // it.
            digits = "0123456789 ";
            setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (contentType == TYPE_CARD) {
            // 19 digits in groups of four need 4 spaces, giving 23.
            maxLength = 23;
            digits = "0123456789 ";
            setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (contentType == TYPE_IDCARD) {
            // 18 characters grouped 6-4-4-4 need 3 spaces, as in "123456 7890 1234 567X".
            maxLength = 18 + 3;
            digits = "0123456789xX ";
            setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (contentType == TYPE_NUMCARD) {
            // 16 characters in groups of four plus 3 spaces.
            maxLength = 19;
            digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ";
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // setFilters replaces the whole filter array, including filters given in XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void setInputType(int type) {
        super.setInputType(type);

        // During the superclass constructor digits is still null, so the default key listener
        // stays until initType sets digits.
        if (!TextUtils.isEmpty(digits)) {
            setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    /**
     * Any other type yields false, so no spaces are inserted for it.
     */
    private boolean isSpace(int length) {
        return contentType == TYPE_PHONE ? isSpacePhone(length)
                : contentType == TYPE_CARD ? isSpaceCard(length)
                : contentType == TYPE_IDCARD ? isSpaceIDCard(length)
                : contentType == TYPE_NUMCARD ? isSpaceNumCard(length)
                : false;
    }

    private boolean isSpaceNumCard(int length) {
        return length >= (5) && length % (5) == 0;
    }

    private boolean isSpacePhone(int length) {
        // True at lengths 4, 9, 14 and so on.
        return length >= 4 && (length == 4 || (length + 1) % (5) == 0);
    }

    private boolean isSpaceCard(int length) {
        // True at every multiple of 5, including 0.
        return length % (5) == 0;
    }

    private boolean isSpaceIDCard(int length) {
        // True at lengths 7, 12, 17 and 22.
        return length > 6 && (length == 7 || (length - 2) % (5) == 0);
    }

    /**
     * Re-applies length, characters and input type but does not reformat text already entered.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
        initType();
    }

    private int before;
    private int start;
    private int count;

    private TextWatcher watcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            DivisionEditText.this.start = start;
            DivisionEditText.this.before = before;
            DivisionEditText.this.count = count;
            if (hasFocus)
                setDrawableVisible(s.length() > 0);
        }

        public void afterTextChanged(Editable s) {
            if (s != null) {
                // isMiddle means the edit ended before the end of the text; a count above 1 means
                // a paste or other multi-character insert.
                boolean isMiddle = start + count < s.length() ? true : false;
                boolean isNeedSpace = !isMiddle
                        && isSpace(s.length()) ? true : false;
                // Plain typing at the end that does not reach a space position is left as it is.
                if (isMiddle || isNeedSpace || count > 1) {
                    String str = s.toString().replace(" ", "");
                    StringBuilder str2 = new StringBuilder();
                    int space = 0;
                    for (int i = 0; i < str.length(); i++) {
                        str2.append(str.substring(i, i + 1));
                        // i + 2 + space is the length after adding a space to the i+1 characters
                        // and the spaces already written, and isSpace is true exactly for lengths
                        // that end in a space. For a phone number, typing a fourth digit gives
                        // "1234": at i=2 the check is isSpace(4), which is true, so the result is
                        // "123 4".
                        if (isSpace(i + 2 + space)) {
                            str2.append(" ");
                            space++;
                        }
                    }

                    // Detaching first keeps replace from re-entering afterTextChanged.
                    removeTextChangedListener(DivisionEditText.this.watcher);
                    s.replace(0, s.length(), str2);
                    // 处理EditText光标
                    if (!isMiddle || count > 1) {
                        // Edits at the end and pastes put the cursor at the end, capped at
                        // maxLength.
                        setSelection(s.length() <= maxLength ? s.length()
                                : maxLength);
                    } else if (isMiddle) {
                        // count 0 is a deletion inside the text. The cursor goes to start -
                        // before, or one further when the spot after it is not a space position,
                        // and it is kept within the text.
                        if (count == 0) {
                            if (isSpace(start - before + 1)) {
                                setSelection(start - before > 0 ? start
                                        - before : 0);
                            } else {
                                setSelection(start - before + 1 > s.length() ? s
                                        .length() : Math.max(0, start - before + 1));
                            }
                        } else {
                            // An insertion inside the text puts the cursor after the inserted
                            // characters at start + count - before, or one further when that lands
                            // on a space position.
                            if (isSpace(start - before + count)) {
                                setSelection(start + count - before + 1 < s
                                        .length() ? Math.max(0, start + count - before + 1) : s.length());
                            } else {
                                setSelection(Math.max(0, start + count - before));
                            }
                        }
                    }

                    // Reattached so that later edits are formatted again.
                    addTextChangedListener(DivisionEditText.this.watcher);
                }
            }
        }
    };

    public String getTextWithoutSpace() {
        return super.getText().toString().replace(" ", "");
    }

    /**
     * 返回输入是否正确
     */
    public boolean isContentCheck() {
        // The required minimum lengths without spaces are 11 for phone, 16 for card and 18 for ID;
        // TYPE_NUMCARD and any other type always return false.
        String text = getTextWithoutSpace();
        if (contentType == TYPE_PHONE) {
            return !TextUtils.isEmpty(text) && text.length() >= 11;
        } else if (contentType == TYPE_CARD) {
            return !TextUtils.isEmpty(text) && text.length() >= 16;
        } else if (contentType == TYPE_IDCARD) {
            return !TextUtils.isEmpty(text) && text.length() >= 18;
        }
        return false;
    }
}
