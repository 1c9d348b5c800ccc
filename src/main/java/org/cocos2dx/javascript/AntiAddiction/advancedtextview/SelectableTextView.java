/*
 * A TextView made selectable in its only constructor; because that constructor takes just a
 * Context, layout inflation, which needs an AttributeSet constructor, cannot create it.
 */
package org.cocos2dx.javascript.AntiAddiction.advancedtextview;

import android.content.Context;
import android.widget.TextView;

/**
 * A TextView whose text can be selected.
 */
public class SelectableTextView extends TextView {

    public SelectableTextView(Context context) {
        super(context);
        setTextIsSelectable(true);
    }
}
