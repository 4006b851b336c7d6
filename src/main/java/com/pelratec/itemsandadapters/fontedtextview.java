/*
 * A TextView that applies the century_gothic.ttf asset font in all three constructors, so the font
 * is set whether the view is built in code or inflated from XML, with or without a default style.
 */
package com.pelratec.itemsandadapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class fontedtextview extends TextView {  
	private Context c;
    /**
     * A new Typeface is loaded from assets for each instance; none is shared between views.
     */
    public fontedtextview(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.c=context;
      Typeface tfs = Typeface.createFromAsset(c.getAssets(),
      				"century_gothic.ttf");
      setTypeface(tfs); 

    }

    public fontedtextview(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.c=context;
      Typeface tfs = Typeface.createFromAsset(c.getAssets(),
      				"century_gothic.ttf");
      setTypeface(tfs);    
    }
	public fontedtextview(Context context) {
		super(context);	
		this.c=context;
		Typeface tfs = Typeface.createFromAsset(c.getAssets(),
				"century_gothic.ttf");
		setTypeface(tfs);	
	}  
}
