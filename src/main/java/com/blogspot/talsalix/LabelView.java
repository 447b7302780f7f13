/*
 * Picks one label image from a numeric value and draws it in a fixed 64 by 24 unit box at a
 * density-scaled position. The choice is made once in the constructor and never changes afterward.
 */
package com.blogspot.talsalix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

public class LabelView extends View {
	private Drawable label;
    private int x;
    private int y;
    private int xplusw;
    private int yplush;
	
	public LabelView(Context context, int value, int starx, int stary) {
		super(context);
		
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		float density = metrics.density;
		
		int res;
		// The checks run from the highest threshold down, and the first match wins. 4000 and 1980
		// need exact equality, so 3999 or 1981 take label_pair. Any value from 180 through 1299
		// gives label_nine, and 150 falls to the 140 branch. -1 gives label_win, and anything
		// below -1 gives label_lose.
		if(value == 4000) res = R.drawable.label_banker;
		else if(value == 1980) res = R.drawable.label_geejoon;
		else if(value >= 1760) res = R.drawable.label_pair;
		else if(value >= 1680) res = R.drawable.label_chop;
		else if(value >= 1500) res = R.drawable.label_wong;
		else if(value >= 1300) res = R.drawable.label_gong;
		else if(value >= 180) res = R.drawable.label_nine;
		else if(value >= 160) res = R.drawable.label_eight;
		else if(value >= 140) res = R.drawable.label_seven;
		else if(value >= 120) res = R.drawable.label_six;
		else if(value >= 100) res = R.drawable.label_five;
		else if(value >= 80) res = R.drawable.label_four;
		else if(value >= 60) res = R.drawable.label_three;
		else if(value >= 40) res = R.drawable.label_two;
		else if(value >= 20) res = R.drawable.label_one;
		else if(value >= 0) res = R.drawable.label_zero;
		else if(value >= -1) res = R.drawable.label_win;
		else res = R.drawable.label_lose;
		
		label = getResources().getDrawable( res );
		
		x = (int)( starx * density );
		y = (int)( stary * density );
		// At density 2, a start of (5, 5) gives bounds 10,10 to 138,58.
		xplusw = (int)( x + 64 * density );
		yplush = (int)( y + 24 * density  );
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		label.setBounds( x, y, xplusw, yplush );
		label.draw( canvas );
	}
}
