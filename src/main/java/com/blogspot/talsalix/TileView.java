/*
 * A tile image that can be dragged and animated. Each tile id picks a face drawable when opened
 * and a covered drawable when closed. The constructor places the tile in a grid of 8 per row and
 * records a hit rectangle. moveTile slides the drawn image with a TranslateAnimation and keeps its
 * offset in xMove and yMove. Dragging moves the logical position and subtracts that offset, so the
 * drawn tile follows the finger. tileFrame is the shared hit area: the touch handler tests it, and
 * positioning, dragging and the end of an animation update it.
 */
package com.blogspot.talsalix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class TileView extends ImageView implements View.OnTouchListener {
	private int tileId;
	private Drawable mTileImage;
	/**
	 * x and y are the logical draw position in pixels, read and written by the overridden setX,
	 * getX, setY and getY.
	 */
	private float x;
	private float y;
	/**
	 * Holds the translation of the last moveTile animation, which stays applied after it ends.
	 */
	private float xMove;
	private float yMove;
	private float width;
	private float height;
	/**
	 * The touch point's offset from the frame's top-left corner, taken on a press and reused by
	 * every later move.
	 */
	private float downX;
	private float downY;
	private Rect tileFrame;
	private float screenWidth;
	private float screenHeight;
	
	private Animation translate;
	
	public TileView(Context context, int aTileId, float aScreenWidth, float aScreenHeight) {
		super(context);

		setOnTouchListener(this);
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		float density = metrics.density;
		
		setTileId(aTileId);
		// At density 2, tile 11 is 72 by 196 pixels and starts at x = 72*3 = 216, y = 196*1 = 196.
		width = 36 * density;
		height = 98 * density;
		// initial position: tiles laid out in rows of 8
		setX( width * (aTileId % 8) );
		setY( height * (aTileId / 8) );
        
        setTileFrame(new Rect());
        getTileFrame().set((int)getX(), (int)getY(), (int)(getX()+width), (int)(getY()+height));

        // Every tile starts face down.
        closeTile();
		yMove = 0;
		xMove = 0;

        // The screen size arrives in density-independent units and is scaled to pixels here, for
        // clamping drags.
        screenWidth = aScreenWidth * density;
        screenHeight = aScreenHeight * density;
	}
	
	public void setTilePos(float aX, float aY) {
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		float density = metrics.density;
		// Inputs are in density-independent units. This updates only the position and the frame:
		// xMove and yMove are left as they are, and no redraw is requested.
		x = aX * density;
		y = aY * density;
		tileFrame.set((int)x, (int)y, (int)(x+width), (int)(y+height));
	}
	
	public void closeTile() {
		mTileImage = getResources().getDrawable(R.drawable.covered);
	}

	public void openTile() {
		int imageId;
		
		// Ids 0 to 21 come in pairs that share one face, ids 22 to 31 each have their own, and any
		// other id shows the covered image.
		switch(getTileId()) {
			case 0:
			case 1:
				imageId = R.drawable.heaven;
			break;
			case 2:
			case 3:
				imageId = R.drawable.earth;
			break;
			case 4:
			case 5:
				imageId = R.drawable.human;
			break;
			case 6:
			case 7:
				imageId = R.drawable.harmony;
			break;
			case 8:
			case 9:
				imageId = R.drawable.flower;
			break;
			case 10:
			case 11:
				imageId = R.drawable.dress;
			break;
			case 12:
			case 13:
				imageId = R.drawable.bench;
			break;
			case 14:
			case 15:
				imageId = R.drawable.axe;
			break;
			case 16:
			case 17:
				imageId = R.drawable.partition;
			break;
			case 18:
			case 19:
				imageId = R.drawable.l_seven;
			break;
			case 20:
			case 21:
				imageId = R.drawable.l_six;
			break;
			case 22:
				imageId = R.drawable.nine0;
			break;
			case 23:
				imageId = R.drawable.nine1;
			break;
			case 24:
				imageId = R.drawable.eight0;
			break;
			case 25:
				imageId = R.drawable.eight1;
			break;
			case 26:
				imageId = R.drawable.seven0;
			break;
			case 27:
				imageId = R.drawable.seven1;
			break;
			case 28:
				imageId = R.drawable.five0;
			break;
			case 29:
				imageId = R.drawable.five1;
			break;
			case 30:
				imageId = R.drawable.six;
			break;
			case 31:
				imageId = R.drawable.three;
			break;
			default:
				imageId = R.drawable.covered;
			break;
		}			
		// Only the drawable is swapped here; neither openTile nor closeTile calls invalidate.
		mTileImage = getResources().getDrawable(imageId);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Bounds are set on every draw because the drawable may have been replaced, and x and y
		// change while dragging.
		mTileImage.setBounds( (int)getX(), (int)getY(), (int)(getX()+width), (int)(getY()+height) );
		mTileImage.draw( canvas );
	}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final float eventCoordX = event.getX();
        final float eventCoordY = event.getY();
        // A press counts only if it lands inside tileFrame. Keeping the grab offset stops the tile
        // from jumping so that its corner sits under the finger.
        if(tileFrame.contains((int)eventCoordX,(int)eventCoordY) && event.getAction()==MotionEvent.ACTION_DOWN) {
        	downX = eventCoordX - getTileFrame().left;
        	downY = eventCoordY - getTileFrame().top;

        } else if(event.getAction()==MotionEvent.ACTION_MOVE) {
            // Subtracting the animation offset turns the finger position back into untranslated
            // coordinates. For example, a finger at 300 with downX 20 and xMove 100 gives x = 180,
            // which is drawn at 280.
            x = eventCoordX - downX - xMove;
        	y = eventCoordY - downY - yMove;
            // keep the tile inside the screen where it is drawn, at x+xMove and y+yMove
            if(x+xMove < 0) x = -xMove;
            if(y+yMove < 0) y = -yMove;
            if(x+xMove > screenWidth-width) x = screenWidth-width-xMove;
            if(y+yMove > screenHeight-height) y = screenHeight-height-yMove;
            // The frame follows the drawn position rather than x and y.
            tileFrame.set( (int)(x+xMove), (int)(y+yMove), (int)(x+xMove+width), (int)(y+yMove+height) );
            invalidate();
            
        } else {
            // Other actions, and a press outside the frame, go to the default handling, and its
            // result is returned.
            return super.onTouchEvent(event);
        }

        return true;
    }
    
	public void moveTile(float aX, float aY, int startOffset, int speed) {
		float density = getContext().getResources().getDisplayMetrics().density;
		// The offset is measured from the current logical position, so x plus xMove lands exactly
		// on the target in pixels.
		xMove = aX * density - x;
		yMove = aY * density - y;
        
        translate = new TranslateAnimation(Animation.ABSOLUTE,0.0f, Animation.ABSOLUTE,xMove , Animation.ABSOLUTE,0.0f, Animation.ABSOLUTE,yMove);
        // Fill-after keeps the final translation once the animation ends, which is why drags
        // subtract xMove.
        translate.setFillAfter(true);
        translate.setRepeatCount(0);
        translate.setDuration(speed);
        // Both the start delay and the duration are in milliseconds.
        translate.setStartOffset(startOffset);
        
        translate.setInterpolator(AnimationUtils.loadInterpolator(getContext(), android.R.anim.decelerate_interpolator));
        translate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                	// The frame moves only when the animation ends, so touches during the slide
                	// still hit the old area.
                	tileFrame.set((int)(aX*density), (int)(aY*density), (int)(aX*density+width), (int)(aY*density+height));
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
                @Override
                public void onAnimationStart(Animation animation) {}
        });
        
        // With speed 0 the animation ends at once, so the tile, xMove, yMove and the frame all
        // take the target together.
        startAnimation(translate);
        
	}

	/**
	 * These overrides keep the position in this class's own fields instead of the view's built-in
	 * position.
	 */
	@Override
	public void setX(float x) {
		this.x = x;
	}
	
	@Override
	public float getX() {
		return x;
	}

	@Override
	public void setY(float y) {
		this.y = y;
	}
	
	@Override
	public float getY() {
		return y;
	}
	
	public void setTileFrame(Rect tileFrame) {
		this.tileFrame = tileFrame;
	}
	
	public Rect getTileFrame() {
		return tileFrame;
	}
	
	public void setTileId(int tileId) {
		this.tileId = tileId;
	}
	
	public int getTileId() {
		return tileId;
	}
}
