/*
 * Draws one fixed-size button image at a density-scaled position, and swaps it between its normal
 * and pressed drawables on request.
 */
package com.blogspot.talsalix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

public class ButtonView extends View {
	private Drawable button;
    private int x;
    private int y;
    private int xplusw;
    private int yplush;
	
	public ButtonView(Context context, int starx, int stary) {
		super(context);
		
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		float density = metrics.density;
		
		button = getResources().getDrawable( R.drawable.label_next );
		x = (int)( starx * density );
		y = (int)( stary * density );
		// The button spans 128 by 64 density-independent units. At density 1.5, a start of (10,
		// 20) gives bounds 15,30 to 207,126.
		xplusw = (int)( x + 128 * density );
		yplush = (int)( y + 64 * density  );
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		button.setBounds( x, y, xplusw, yplush );
		button.draw( canvas );
	}
	
	public void setHighlight(boolean highlight) {
		if(highlight)
			button = getResources().getDrawable( R.drawable.label_next_down );
		else 
			button = getResources().getDrawable( R.drawable.label_next );
		// Asks for a redraw so that onDraw applies the stored bounds to the newly chosen drawable.
		invalidate();
	}
}
