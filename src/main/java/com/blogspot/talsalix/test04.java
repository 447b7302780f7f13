/*
 * Runs a four-seat Pai Gow tiles game on one screen, with the user at seat 2 and three computer
 * seats, plus a scrolling rules page behind an Info button. proceed() is a state machine keyed by
 * round, moving from -3 up to 3 and back: it deals, asks for a bet or the bank, turns up the
 * user's tiles, splits every hand, reveals the seats one by one, settles, and shows a summary. The
 * proceed button's touch listener, dialog buttons, and a Handler messaged from a short-lived
 * background thread drive it, with the Handler chaining the reveals. Every seat reads the same 32
 * TileView children of main: child row*8+column holds one tile, each seat owns one column, and
 * per-seat index arrays record which two rows form each hand. computeScores ranks a two-tile hand
 * as one int, divideCpuHand uses it to pick among the three possible splits, and putTilesOnTable
 * lays out the chosen split and records both hand scores for settlement.
 */
package com.blogspot.talsalix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.Random;

public class test04 extends Activity {
	
	/**
	 * Speed argument given to TileView.moveTile while dealing; putTilesOnTable passes its own
	 * values instead.
	 */
	private final static int TILE_MOVE_SPEED	= 1000;
	/**
	 * Mixed-hand masks, each (1<<a)|(1<<b) for two tile ids, matching the mask computeScores
	 * builds: one tile from heaven (ids 0, 1) or earth (2, 3) with a nine (22, 23), eight (24, 25)
	 * or human (4, 5) tile. For example 0x400004 is ids 2 and 22; the digit suffix says which id
	 * of each two-id group is used.
	 */
	private final static int EARTHNINE00		= 0x400004;
	private final static int EARTHNINE01		= 0x800004;
	private final static int EARTHNINE10		= 0x400008;
	private final static int EARTHNINE11		= 0x800008;
	private final static int HEAVENNINE00		= 0x400001;
	private final static int HEAVENNINE01		= 0x800001;
	private final static int HEAVENNINE10		= 0x400002;
	private final static int HEAVENNINE11		= 0x800002;
	private final static int HEAVENHUMAN00		= 0x11;
	private final static int HEAVENHUMAN01		= 0x21;
	private final static int HEAVENHUMAN10		= 0x12;
	private final static int HEAVENHUMAN11		= 0x22;
	private final static int EARTHHUMAN00		= 0x14;
	private final static int EARTHHUMAN01		= 0x24;
	private final static int EARTHHUMAN10		= 0x18;
	private final static int EARTHHUMAN11		= 0x28;
	private final static int HEAVENEIGHT00		= 0x1000001;
	private final static int HEAVENEIGHT01		= 0x2000001;
	private final static int HEAVENEIGHT10		= 0x1000002;
	private final static int HEAVENEIGHT11		= 0x2000002;
	private final static int EARTHEIGHT00		= 0x1000004;
	private final static int EARTHEIGHT01		= 0x2000004;
	private final static int EARTHEIGHT10		= 0x1000008;
	private final static int EARTHEIGHT11		= 0x2000008;
	/**
	 * Pair masks, one per pair of ids 2k and 2k+1; for example 0xC is ids 2 and 3 and 0x3 is ids 0
	 * and 1. GEEJOON covers bits 30 and 31, so as an int it is negative, yet it still equals the
	 * mask computeScores builds for tiles 30 and 31.
	 */
	private final static int EARTHEARTH			= 0xC;
	private final static int FLOWERFLOWER		= 0x300;
	private final static int HARMONYHARMONY		= 0xC0;
	private final static int DRESSDRESS			= 0xC00;
	private final static int BENCHBENCH			= 0x3000;
	private final static int AXEAXE				= 0xC000;
	private final static int PARTITIONPARTITION	= 0x30000;
	private final static int LSEVENLSEVEN		= 0xC0000;
	private final static int LSIXLSIX			= 0x300000;
	private final static int NINENINE			= 0xC00000;
	private final static int EIGHTEIGHT			= 0x3000000;
	private final static int HUMANHUMAN			= 0x30;
	private final static int SEVENSEVEN			= 0xC000000;
	private final static int FIVEFIVE			= 0x30000000;
	private final static int HEAVENHEAVEN		= 0x3;
	private final static int GEEJOON			= 0xC0000000;
	
	private final static boolean IS_FOR_AMAZON	= false;
	private final static int MENU_SETTINGS		= 1;
	
	/**
	 * Step of the proceed() state machine: -3 deal, -2 bet or bank choice, -1 banker label and
	 * user's tiles face up, 0 split hands, 1 reveal seats one by one, 2 settle, 3 summary, then
	 * back to -3.
	 */
	private int round;
	/**
	 * Seat being revealed in step 1; it starts at the banker and advances modulo 4.
	 */
	private int turn;
	/**
	 * Banking seat, numbered 0 north, 1 west, 2 south (the user), 3 east. It starts at -1, so the
	 * first rotation in step -2 gives the bank to seat 0.
	 */
	private int banker;
	/**
	 * Per seat, the scores of its two hands in display order: [0] is the pair laid out on the left
	 * and [1] the pair on the right, as written by putTilesOnTable. Settlement compares [0] with
	 * [0] and [1] with [1].
	 */
	private int score[][];
	/**
	 * Stake per seat, 25 or 100; seat 2's comes from the user's dialog choice and the others are
	 * random.
	 */
	private int bet[];
	/**
	 * Money won or lost by each seat this hand; step 2 fills it, and step 3 shows it and folds it
	 * into accumulatedScore.
	 */
	private int scoreThisRound[];
	private int accumulatedScore[];
	/**
	 * Column (0..7) of the dealt grid holding this seat's four tiles, so its tiles are children
	 * column, column+8, column+16 and column+24 of main. The matching index array is a permutation
	 * of rows 0..3: entries 0,1 name one hand and entries 2,3 the other.
	 */
	private int northHand, northIndex[];
	private int westHand, westIndex[];
	private int southHand, southIndex[];
	private int eastHand, eastIndex[];
	/**
	 * Display density; dp values are multiplied by it to get pixels.
	 */
	private float scale;
	/**
	 * Screen size in dp (pixels divided by scale); all layout arithmetic in this class works in
	 * dp.
	 */
	private float screenWidth;
	private float screenHeight;
	/**
	 * Set when the user accepts the house-way split, so the next step 0 keeps that split instead
	 * of reading tile positions; step 0 clears it again.
	 */
	private boolean bUseHouseWay;
	/**
	 * True while the house-way dialog is open, so repeated shakes or taps do not stack several
	 * dialogs.
	 */
	private boolean bDialogShown;
    private SensorManager mSensorManager;
    /**
     * Smoothed change in acceleration magnitude used to detect a shake; mAccelCurrent and
     * mAccelLast hold the latest two magnitudes.
     */
    private float mAccel;
    private float mAccelCurrent;
    private float mAccelLast;
    /**
     * Read from Settings on resume: true lays each seat's lower hand on the left, false puts the
     * higher hand there.
     */
    private boolean bHandOrderAscending;
    Thread background;
    FrameLayout main;
    /**
     * Proceed button; each deal re-creates it as child 32 of main.
     */
    private ButtonView button;
    private ViewFlipper flipper;
    
    /**
     * Shake detector: each reading's change in magnitude is added to a running value that loses
     * 10% per reading, and a value above 2 offers the house-way split.
     */
    private final SensorEventListener mSensorListener = new SensorEventListener() {
    	public void onSensorChanged(SensorEvent se) {
    		float x = se.values[0];
    		float y = se.values[1];
    		float z = se.values[2];
    		mAccelLast = mAccelCurrent;
    		mAccelCurrent = (float)Math.sqrt(x*x+y*y+z*z);
    		float delta = mAccelCurrent-mAccelLast;
    		// Example: resting at 9.8 with mAccel 0, a reading of magnitude 12.5 gives delta 2.7
    		// and mAccel 2.7, which passes the threshold. A device held still lets mAccel decay
    		// toward 0.
    		mAccel = mAccel*0.9f+delta;
    		if (mAccel>2)
    			houseWay();
    	}
    	public void onAccuracyChanged(Sensor sensor, int accuracy) {
    	}
    };   
	
    /**
     * Created during construction on the UI thread, so proceed() runs there when bgThreadCall's
     * thread posts a message; this chains the reveals of step 1 without taps.
     */
    Handler handler = new Handler() {
    	public void handleMessage(Message msg) {
    		proceed();
    	}
    };

	/**
	 * Touch handler on the proceed button; e.getX and e.getY are in pixels, so the dp bounds are
	 * multiplied by scale before comparing.
	 */
	private View.OnTouchListener buttonClicked = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent e) {
			boolean bRetVal = false;
			
			// A touch in the bottom-left 50 by 70 dp offers the house-way split; houseWay itself
			// ignores it outside step 0.
			if ((e.getX()<50f*scale) && (e.getY()>(screenHeight-50f-20f)*scale)) {
				houseWay();
			}

			// Bottom-right 150 by 100 dp: highlight while the finger is down and advance the game
			// when it lifts. Only a touch in this region consumes the event.
			if ((e.getX()>(screenWidth-150f)*scale) && (e.getY()>(screenHeight-100f)*scale)) {
				bRetVal = true;
				if (e.getAction()!=MotionEvent.ACTION_UP) button.setHighlight(true);
				else {
					button.setHighlight(false);
					proceed();
				}
			}
			
			return bRetVal;
		}
  	};
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Adds the single Settings entry; returning true lets the menu show.
		menu.add(0, MENU_SETTINGS, 0, R.string.menu_settings);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case MENU_SETTINGS:
	    	// Settings opens as its own activity; when the user comes back, onResume rereads its
	    	// values.
	    	startActivity(new Intent(this, Settings.class));
	    	return true;
	    }
	    return false;
	}
	
	/**
	 * Sets up state for a fresh game and starts the first deal. The accelerometer listener is
	 * registered here and again in onResume.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		main = (FrameLayout) findViewById(R.id.main_view);

		// Start at the deal step, so the proceed() call at the end lays out the table.
		round = -3;
		turn = 0;
		banker = -1;
		score = new int[4][2];
		for (int i=0; i<4; i++)
			for (int j=0; j<2; j++) score[i][j] = 0;
		bet = new int[4];
		scoreThisRound = new int[4];
		accumulatedScore = new int[4];
		for (int i=0; i<4; i++) accumulatedScore[i] = 5000;
		northIndex = new int[4];
		westIndex = new int[4];
		southIndex = new int[4];
		eastIndex = new int[4];

        // Density converts between pixels and dp. Keeping the screen size in dp lets layout
        // constants such as 144 (four 36-dp tiles) work on any screen.
        scale = getBaseContext().getResources().getDisplayMetrics().density;
    	screenWidth = getBaseContext().getResources().getDisplayMetrics().widthPixels/scale;
    	screenHeight = getBaseContext().getResources().getDisplayMetrics().heightPixels/scale;
    	
        bUseHouseWay = false;
        bDialogShown = false;
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mAccel = 0.0f;
		// Seeding both magnitudes with gravity keeps the first delta near zero, so the device's
		// resting weight does not read as a shake.
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;
		
		// Deals at once; this also creates the flipper that onResume uses.
		proceed();
	}

    /**
     * Rereads the display settings each time the activity comes to the front, for example on
     * return from Settings.
     */
    @Override
    public void onResume() {
	    super.onResume();

	    // When the stored flag reads "display info", the flipper turns to the rules page; clearing
	    // the flag keeps later resumes from turning it again.
	    if (getSharedPreferences("infoHelpSharedPref", MODE_PRIVATE).getString("infoPref", "").equals("display info")) {
			flipper.showNext();
			clearSharedPrefItem();
	    }

	    // Background colour is chosen by the setting's prefix; anything that starts with neither
	    // RED nor GRE falls back to blue.
	    if (Settings.getBgColor(getBaseContext()).startsWith("RED")) main.setBackgroundResource(R.color.casino_red);
	    else if (Settings.getBgColor(getBaseContext()).startsWith("GRE")) main.setBackgroundResource(R.color.casino_green);
	    else main.setBackgroundResource(R.color.casino_blue);
	    
	    if (Settings.getHandOrder(getBaseContext()).startsWith("ASC")) bHandOrderAscending = true;
	    else bHandOrderAscending = false;
	    
        // Re-registers the shake listener that onStop removed.
        mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
	}

    @Override
    public void onStop() {
        // Stops shake detection while the activity is not visible.
        mSensorManager.unregisterListener(mSensorListener);
        super.onStop();
    }
    
	/**
	 * Offers to split the user's hand the way the computer splits its own. It acts only in step 0,
	 * before the hands are divided, and only when no such dialog is already open.
	 */
	private void houseWay() {
		if ((bDialogShown==false) && (round==0)) {
			AlertDialog.Builder ad = new AlertDialog.Builder(test04.this);
			ad.setTitle("House");
			ad.setMessage("Use House Way?");
			ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {
					// Splits seat 2 with the computer strategy and lays the tiles out;
					// bUseHouseWay then tells step 0 to keep this split.
					divideCpuHand(2);
					playSound(1);
					bUseHouseWay = true;
					bDialogShown = false;
				}
			});
			ad.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int arg1) {
					bUseHouseWay = false;
					bDialogShown = false;
				}
			});
			ad.show();
			// show() returns at once, so the flag is set while the dialog is up; either button
			// clears it.
			bDialogShown = true;
		}
	}

    /**
     * Advances the game one step per call by switching on round, and each branch sets round for
     * the next call. Calls come from the proceed button, from dialog buttons, and from the handler
     * during step 1.
     */
    private void proceed() {
    	// Step -3: clear the table, shuffle and lay out a 4 by 8 grid, send one column to each
    	// seat, rebuild the button and the info pages, and reset the hand orders.
    	if (-3==round) {
    		main.removeAllViews();
    		int deck[] = new int[32];
    		for (int i=0; i<32; i++) deck[i] = i;
    		Random random = new Random(System.currentTimeMillis());
    		// Shuffles with 64 swaps of two random positions; a swap may pick the same position
    		// twice and leave the deck unchanged.
    		for (int i=0; i<64; i++) {
    			int idx01 = random.nextInt(32);
    			int idx02 = random.nextInt(32);
    			int tempTile = deck[idx01];
    			deck[idx01] = deck[idx02];
    			deck[idx02] = tempTile;
    		}
    		// The first shuffled tile's id modulo 8 picks the column that seat 0 receives; the
    		// next three columns, wrapping past 7, go to seats 1, 2 and 3. Example: deck[0] = 13
    		// gives columns 5, 6, 7 and 0, and columns 1 to 4 fly away.
    		int startsFromColumn = deck[0]%8;
    		// Centres an 8-wide row of 36-dp tiles (288 dp, half of it 144).
    		float left = screenWidth/2f-144f;
    		float top = screenHeight/2f-98f;
    		for (int i=0; i<32; i++) {
    			TileView tile = new TileView(this, deck[i], screenWidth, screenHeight);
    			// Child i sits in column i%8 and row i/8, each row shifted 8 dp right and 12 dp
    			// down. Later code finds a tile as child row*8+column, which holds only while
    			// these 32 tiles are the first children of main.
    			tile.setTilePos((i%8)*36f+left+(i/8)*8f, (i/8)*12f+top);
        		main.addView(tile);
    		}
    		
	   		left = screenWidth/2f-72f;
    		top = 10f;
    		for (int i=0; i<4; i++) {
    			TileView tile = (TileView) main.getChildAt(i*8+startsFromColumn);
    			// Seat 0's tiles go to the top centre with no delay; the following seats start
    			// 500, 1000 and 1500 ms later, so the deal animates one seat after another.
    			tile.moveTile(i*36f+left, top, 0, TILE_MOVE_SPEED);
    		}
    		northHand = startsFromColumn;
	   		startsFromColumn = (startsFromColumn+1)%8;
	   		left = 10f;
    		top = screenHeight/3f-49f;
    		for (int i=0; i<4; i++) {
    			TileView tile = (TileView) main.getChildAt(i*8+startsFromColumn);
    			tile.moveTile(i*36f+left, top, 500, TILE_MOVE_SPEED);
    		}
    		westHand = startsFromColumn;
	   		startsFromColumn = (startsFromColumn+1)%8;
	   		left = screenWidth/2f-72f;
    		top = screenHeight-135f;
    		for (int i=0; i<4; i++) {
    			TileView tile = (TileView) main.getChildAt(i*8+startsFromColumn);
    			tile.moveTile(i*36f+left, top, 1000, TILE_MOVE_SPEED);
    		}
    		southHand = startsFromColumn;
	   		startsFromColumn = (startsFromColumn+1)%8;
	   		left = screenWidth-144f-10f;
    		top = screenHeight/3f-49f;
    		for (int i=0; i<4; i++) {
    			TileView tile = (TileView) main.getChildAt(i*8+startsFromColumn);
    			tile.moveTile(i*36f+left, top, 1500, TILE_MOVE_SPEED);
    		}
    		eastHand = startsFromColumn;
    		// the remaining columns are not dealt and fly off the screen
    		for (int j=0; j<4; j++) {
    			startsFromColumn = (startsFromColumn+1)%8;
        		for (int i=0; i<4; i++) {
        			TileView tile = (TileView) main.getChildAt(i*8+startsFromColumn);
        			tile.moveTile(screenWidth/2f, -200f, 2000+j*500, TILE_MOVE_SPEED);
        		}
    		}
    		
    		// Added after the 32 tiles, so it is child 32; the flipper becomes child 33 until the
    		// banker label is inserted ahead of it.
    		button = new ButtonView(this, (int)(screenWidth-150f), (int)(screenHeight-100f));
    		button.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    		button.setOnTouchListener(buttonClicked);
    		main.addView(button);
    		
				// Flipper with two pages, the Info button and the scrolling rules; showNext and
				// showPrevious switch between them with the push animations.
				flipper = new ViewFlipper(this);
		        flipper.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));		        
		        main.addView(flipper);

		        Button infoButton = new Button(this);
				infoButton.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				infoButton.setText("Info");
				infoButton.setOnClickListener(new View.OnClickListener() {					
					public void onClick(View v) {
						flipper.showNext();
					}
				});
				flipper.addView(infoButton, (int)(60f*scale), (int)(40f*scale));
				
				ScrollView scrollView = new ScrollView(this);
				scrollView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

				RelativeLayout infoLayout = new RelativeLayout(this);
				infoLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
				infoLayout.setScrollContainer(true);
				infoLayout.setBackgroundColor(Color.argb(192, 128, 128, 128));
				// Returning true consumes every touch on the translucent rules page, so the
				// touches are not passed on to views behind it.
				infoLayout.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent e) { return true; }
				});

				Button backButton = new Button(this);
				backButton.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				backButton.setText("Back");
				// Numeric ids let the RelativeLayout rules below stack the views: ids 1 to 11 for
				// the buttons and texts, and 300+i for tile image i.
				backButton.setId(1);
				backButton.setOnClickListener(new View.OnClickListener() {					
					public void onClick(View v) {
						flipper.showPrevious();
					}
				});
				infoLayout.addView(backButton);
				
				TextView textView2 = new TextView(this);
				textView2.setId(2);
		        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp2.addRule(RelativeLayout.BELOW, 1);
				infoLayout.addView(textView2, lp2);
				
				TextView textView3 = new TextView(this);
				textView3.setText("Pai Gow is played by 2 to 8 participants, one of them play as the banker. Each participant is dealt 4 tiles, from a deck of 32 tiles. Each player has to decide on the strategy as of how to divide the 4 tiles into two hands of 2 tiles to create a high hand and a second-high hand. The two hands will then be compared with those of the banker's. The player wins the bet only if both hands have a higher value than those of the banker's.\n");
				textView3.setId(3);
		        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp3.addRule(RelativeLayout.BELOW, 2);
				infoLayout.addView(textView3, lp3);
				
				TextView textView4 = new TextView(this);
				textView4.setText("The highest category hand is called 'Gee Joon': ");
				textView4.setId(4);
		        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp4.addRule(RelativeLayout.BELOW, 3);
				infoLayout.addView(textView4, lp4);
				
				// Image views for the rules page. Entries 0..31 show the image for the tile with
				// that id, grouped as in getNumSpots, and 32..51 are extra heaven, earth, nine,
				// eight and human images for the mixed-hand rows. A view can have only one parent,
				// so each tile shown needs its own view.
				ImageView infoTile[] = new ImageView[52];
				for (int i=0; i<52; i++) {
					int tileResourceId = R.drawable.covered;
					switch (i) {
					case 0:
					case 1:
					case 32:
					case 33:
					case 34:
					case 35:
					case 36:
						tileResourceId = R.drawable.heaven;
						break;
					case 2:
					case 3:
					case 37:
					case 38:
					case 39:
					case 40:
					case 41:
						tileResourceId = R.drawable.earth;
						break;
					case 4:
					case 5:
					case 50:
					case 51:
						tileResourceId = R.drawable.human;
						break;
					case 6:
					case 7:
						tileResourceId = R.drawable.harmony;
						break;
					case 8:
					case 9:
						tileResourceId = R.drawable.flower;
						break;
					case 10:
					case 11:
						tileResourceId = R.drawable.dress;
						break;
					case 12:
					case 13:
						tileResourceId = R.drawable.bench;
						break;
					case 14:
					case 15:
						tileResourceId = R.drawable.axe;
						break;
					case 16:
					case 17:
						tileResourceId = R.drawable.partition;
						break;
					case 18:
					case 19:
						tileResourceId = R.drawable.l_seven;
						break;
					case 31:
						tileResourceId = R.drawable.three;
						break;
					case 30:
						tileResourceId = R.drawable.six;
						break;
					case 20:
					case 21:
						tileResourceId = R.drawable.l_six;
						break;
					case 22:
					case 42:
					case 43:
						tileResourceId = R.drawable.nine0;
						break;
					case 23:
					case 44:
					case 45:
						tileResourceId = R.drawable.nine1;
						break;
					case 24:
					case 46:
					case 47:
						tileResourceId = R.drawable.eight0;
						break;
					case 25:
					case 48:
					case 49:
						tileResourceId = R.drawable.eight1;
						break;
					case 26:
						tileResourceId = R.drawable.seven0;
						break;
					case 27:
						tileResourceId = R.drawable.seven1;
						break;
					case 28:
						tileResourceId = R.drawable.five0;
						break;
					case 29:
						tileResourceId = R.drawable.five1;
						break;
					}
					infoTile[i] = new ImageView(this);
					infoTile[i].setImageResource(tileResourceId);
					infoTile[i].setAdjustViewBounds(true);
					// Caps each image at 18 by 49 pixels, with adjustViewBounds keeping the aspect
					// ratio.
					infoTile[i].setMaxWidth(18);
					infoTile[i].setMaxHeight(49);
					infoTile[i].setId(300+i);
				}
				RelativeLayout.LayoutParams lp30 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp30.addRule(RelativeLayout.BELOW, 4);
				// Each row chains its images: the first sits below the heading and each next one
				// RIGHT_OF the previous image's id. The next heading is then placed BELOW one
				// image id of the row.
				infoLayout.addView(infoTile[30], lp30);
				RelativeLayout.LayoutParams lp31 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp31.addRule(RelativeLayout.BELOW, 4);
				lp31.addRule(RelativeLayout.RIGHT_OF, 330);
				infoLayout.addView(infoTile[31], lp31);
				
				TextView textView5 = new TextView(this);
				textView5.setText("\nThe 2nd highest category hand is called 'Pair': ");
				textView5.setId(5);
		        RelativeLayout.LayoutParams lp5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp5.addRule(RelativeLayout.BELOW, 330);
				infoLayout.addView(textView5, lp5);
				
				RelativeLayout.LayoutParams lp00 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp00.addRule(RelativeLayout.BELOW, 5);
				// Pair row: tiles 0..21 in id order, eleven pairs, the same groups that
				// computeScores scores from 1960 down to 1760.
				infoLayout.addView(infoTile[0], lp00);
				RelativeLayout.LayoutParams lp01 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp01.addRule(RelativeLayout.BELOW, 5);
				lp01.addRule(RelativeLayout.RIGHT_OF, 300);
				infoLayout.addView(infoTile[1], lp01);
				RelativeLayout.LayoutParams lp02 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp02.addRule(RelativeLayout.BELOW, 5);
				lp02.addRule(RelativeLayout.RIGHT_OF, 301);
				infoLayout.addView(infoTile[2], lp02);
				RelativeLayout.LayoutParams lp03 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp03.addRule(RelativeLayout.BELOW, 5);
				lp03.addRule(RelativeLayout.RIGHT_OF, 302);
				infoLayout.addView(infoTile[3], lp03);
				RelativeLayout.LayoutParams lp04 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp04.addRule(RelativeLayout.BELOW, 5);
				lp04.addRule(RelativeLayout.RIGHT_OF, 303);
				infoLayout.addView(infoTile[4], lp04);
				RelativeLayout.LayoutParams lp05 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp05.addRule(RelativeLayout.BELOW, 5);
				lp05.addRule(RelativeLayout.RIGHT_OF, 304);
				infoLayout.addView(infoTile[5], lp05);
				RelativeLayout.LayoutParams lp06 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp06.addRule(RelativeLayout.BELOW, 5);
				lp06.addRule(RelativeLayout.RIGHT_OF, 305);
				infoLayout.addView(infoTile[6], lp06);
				RelativeLayout.LayoutParams lp07 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp07.addRule(RelativeLayout.BELOW, 5);
				lp07.addRule(RelativeLayout.RIGHT_OF, 306);
				infoLayout.addView(infoTile[7], lp07);
				RelativeLayout.LayoutParams lp08 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp08.addRule(RelativeLayout.BELOW, 5);
				lp08.addRule(RelativeLayout.RIGHT_OF, 307);
				infoLayout.addView(infoTile[8], lp08);
				RelativeLayout.LayoutParams lp09 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp09.addRule(RelativeLayout.BELOW, 5);
				lp09.addRule(RelativeLayout.RIGHT_OF, 308);
				infoLayout.addView(infoTile[9], lp09);
				RelativeLayout.LayoutParams lp010 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp010.addRule(RelativeLayout.BELOW, 5);
				lp010.addRule(RelativeLayout.RIGHT_OF, 309);
				infoLayout.addView(infoTile[10], lp010);
				RelativeLayout.LayoutParams lp011 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp011.addRule(RelativeLayout.BELOW, 5);
				lp011.addRule(RelativeLayout.RIGHT_OF, 310);
				infoLayout.addView(infoTile[11], lp011);
				RelativeLayout.LayoutParams lp012 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp012.addRule(RelativeLayout.BELOW, 5);
				lp012.addRule(RelativeLayout.RIGHT_OF, 311);
				infoLayout.addView(infoTile[12], lp012);
				RelativeLayout.LayoutParams lp013 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp013.addRule(RelativeLayout.BELOW, 5);
				lp013.addRule(RelativeLayout.RIGHT_OF, 312);
				infoLayout.addView(infoTile[13], lp013);
				RelativeLayout.LayoutParams lp014 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp014.addRule(RelativeLayout.BELOW, 5);
				lp014.addRule(RelativeLayout.RIGHT_OF, 313);
				infoLayout.addView(infoTile[14], lp014);
				RelativeLayout.LayoutParams lp015 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp015.addRule(RelativeLayout.BELOW, 5);
				lp015.addRule(RelativeLayout.RIGHT_OF, 314);
				infoLayout.addView(infoTile[15], lp015);
				RelativeLayout.LayoutParams lp016 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp016.addRule(RelativeLayout.BELOW, 5);
				lp016.addRule(RelativeLayout.RIGHT_OF, 315);
				infoLayout.addView(infoTile[16], lp016);
				RelativeLayout.LayoutParams lp017 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp017.addRule(RelativeLayout.BELOW, 5);
				lp017.addRule(RelativeLayout.RIGHT_OF, 316);
				infoLayout.addView(infoTile[17], lp017);
				RelativeLayout.LayoutParams lp018 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp018.addRule(RelativeLayout.BELOW, 5);
				lp018.addRule(RelativeLayout.RIGHT_OF, 317);
				infoLayout.addView(infoTile[18], lp018);
				RelativeLayout.LayoutParams lp019 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp019.addRule(RelativeLayout.BELOW, 5);
				lp019.addRule(RelativeLayout.RIGHT_OF, 318);
				infoLayout.addView(infoTile[19], lp019);
				RelativeLayout.LayoutParams lp020 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp020.addRule(RelativeLayout.BELOW, 5);
				lp020.addRule(RelativeLayout.RIGHT_OF, 319);
				infoLayout.addView(infoTile[20], lp020);
				RelativeLayout.LayoutParams lp021 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp021.addRule(RelativeLayout.BELOW, 5);
				lp021.addRule(RelativeLayout.RIGHT_OF, 320);
				infoLayout.addView(infoTile[21], lp021);
				
				TextView textView6 = new TextView(this);
				textView6.setText("\nThe 3rd highest category hand is called 'Chop': ");
				textView6.setId(6);
		        RelativeLayout.LayoutParams lp6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp6.addRule(RelativeLayout.BELOW, 300);
				infoLayout.addView(textView6, lp6);

				RelativeLayout.LayoutParams lp10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp10.addRule(RelativeLayout.BELOW, 6);
				// Chop row: tiles 22..29, the nine, eight, seven and five pairs that computeScores
				// scores from 1740 to 1680.
				infoLayout.addView(infoTile[22], lp10);
				RelativeLayout.LayoutParams lp11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp11.addRule(RelativeLayout.BELOW, 6);
				lp11.addRule(RelativeLayout.RIGHT_OF, 322);
				infoLayout.addView(infoTile[23], lp11);
				RelativeLayout.LayoutParams lp12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp12.addRule(RelativeLayout.BELOW, 6);
				lp12.addRule(RelativeLayout.RIGHT_OF, 323);
				infoLayout.addView(infoTile[24], lp12);
				RelativeLayout.LayoutParams lp13 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp13.addRule(RelativeLayout.BELOW, 6);
				lp13.addRule(RelativeLayout.RIGHT_OF, 324);
				infoLayout.addView(infoTile[25], lp13);
				RelativeLayout.LayoutParams lp14 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp14.addRule(RelativeLayout.BELOW, 6);
				lp14.addRule(RelativeLayout.RIGHT_OF, 325);
				infoLayout.addView(infoTile[26], lp14);
				RelativeLayout.LayoutParams lp15 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp15.addRule(RelativeLayout.BELOW, 6);
				lp15.addRule(RelativeLayout.RIGHT_OF, 326);
				infoLayout.addView(infoTile[27], lp15);
				RelativeLayout.LayoutParams lp16 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp16.addRule(RelativeLayout.BELOW, 6);
				lp16.addRule(RelativeLayout.RIGHT_OF, 327);
				infoLayout.addView(infoTile[28], lp16);
				RelativeLayout.LayoutParams lp17 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp17.addRule(RelativeLayout.BELOW, 6);
				lp17.addRule(RelativeLayout.RIGHT_OF, 328);
				infoLayout.addView(infoTile[29], lp17);
				
				TextView textView7 = new TextView(this);
				textView7.setText("\nThe 4th highest category hand is called 'Wong': ");
				textView7.setId(7);
		        RelativeLayout.LayoutParams lp7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp7.addRule(RelativeLayout.BELOW, 328);
				infoLayout.addView(textView7, lp7);
				
				RelativeLayout.LayoutParams lp20_1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_1.addRule(RelativeLayout.BELOW, 7);				
				// Wong row: heaven or earth with a nine, in the order of the HEAVENNINE and
				// EARTHNINE masks (1600 and 1500 in computeScores); the copies 32, 33, 37, 38 and
				// 42..45 supply the repeated tiles.
				infoLayout.addView(infoTile[32], lp20_1);
				RelativeLayout.LayoutParams lp20_2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_2.addRule(RelativeLayout.BELOW, 7);
				lp20_2.addRule(RelativeLayout.RIGHT_OF, 332);
				infoLayout.addView(infoTile[42], lp20_2);

				RelativeLayout.LayoutParams lp20_3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_3.addRule(RelativeLayout.BELOW, 7);
				lp20_3.addRule(RelativeLayout.RIGHT_OF, 342);
				infoLayout.addView(infoTile[33], lp20_3);
				RelativeLayout.LayoutParams lp20_4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_4.addRule(RelativeLayout.BELOW, 7);
				lp20_4.addRule(RelativeLayout.RIGHT_OF, 333);
				infoLayout.addView(infoTile[44], lp20_4);
				
				RelativeLayout.LayoutParams lp20_5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_5.addRule(RelativeLayout.BELOW, 7);
				lp20_5.addRule(RelativeLayout.RIGHT_OF, 344);
				infoLayout.addView(infoTile[37], lp20_5);
				RelativeLayout.LayoutParams lp20_6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_6.addRule(RelativeLayout.BELOW, 7);
				lp20_6.addRule(RelativeLayout.RIGHT_OF, 337);
				infoLayout.addView(infoTile[43], lp20_6);

				RelativeLayout.LayoutParams lp20_7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_7.addRule(RelativeLayout.BELOW, 7);
				lp20_7.addRule(RelativeLayout.RIGHT_OF, 343);
				infoLayout.addView(infoTile[38], lp20_7);
				RelativeLayout.LayoutParams lp20_8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_8.addRule(RelativeLayout.BELOW, 7);
				lp20_8.addRule(RelativeLayout.RIGHT_OF, 338);
				infoLayout.addView(infoTile[45], lp20_8);

				
				TextView textView8 = new TextView(this);
				textView8.setText("\nThe 5th highest category hand is called 'Gong': ");
				textView8.setId(8);
		        RelativeLayout.LayoutParams lp8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp8.addRule(RelativeLayout.BELOW, 345);
				infoLayout.addView(textView8, lp8);
				
				RelativeLayout.LayoutParams lp20_9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_9.addRule(RelativeLayout.BELOW, 8);				
				// Gong row: heaven or earth with an eight or the human tile, the hands that
				// computeScores rates 1400 and 1300.
				infoLayout.addView(infoTile[34], lp20_9);
				RelativeLayout.LayoutParams lp20_10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_10.addRule(RelativeLayout.BELOW, 8);
				lp20_10.addRule(RelativeLayout.RIGHT_OF, 334);
				infoLayout.addView(infoTile[46], lp20_10);

				RelativeLayout.LayoutParams lp20_11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_11.addRule(RelativeLayout.BELOW, 8);
				lp20_11.addRule(RelativeLayout.RIGHT_OF, 346);
				infoLayout.addView(infoTile[35], lp20_11);
				RelativeLayout.LayoutParams lp20_12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_12.addRule(RelativeLayout.BELOW, 8);
				lp20_12.addRule(RelativeLayout.RIGHT_OF, 335);
				infoLayout.addView(infoTile[48], lp20_12);

				RelativeLayout.LayoutParams lp20_13 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_13.addRule(RelativeLayout.BELOW, 8);
				lp20_13.addRule(RelativeLayout.RIGHT_OF, 348);
				infoLayout.addView(infoTile[36], lp20_13);
				RelativeLayout.LayoutParams lp20_14 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_14.addRule(RelativeLayout.BELOW, 8);
				lp20_14.addRule(RelativeLayout.RIGHT_OF, 336);
				infoLayout.addView(infoTile[50], lp20_14);

				RelativeLayout.LayoutParams lp20_15 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_15.addRule(RelativeLayout.BELOW, 8);
				lp20_15.addRule(RelativeLayout.RIGHT_OF, 350);
				infoLayout.addView(infoTile[39], lp20_15);
				RelativeLayout.LayoutParams lp20_16 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_16.addRule(RelativeLayout.BELOW, 8);
				lp20_16.addRule(RelativeLayout.RIGHT_OF, 339);
				infoLayout.addView(infoTile[47], lp20_16);
				
				RelativeLayout.LayoutParams lp20_17 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_17.addRule(RelativeLayout.BELOW, 8);
				lp20_17.addRule(RelativeLayout.RIGHT_OF, 347);
				infoLayout.addView(infoTile[40], lp20_17);
				RelativeLayout.LayoutParams lp20_18 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_18.addRule(RelativeLayout.BELOW, 8);
				lp20_18.addRule(RelativeLayout.RIGHT_OF, 340);
				infoLayout.addView(infoTile[49], lp20_18);
				
				RelativeLayout.LayoutParams lp20_19 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_19.addRule(RelativeLayout.BELOW, 8);
				lp20_19.addRule(RelativeLayout.RIGHT_OF, 349);
				infoLayout.addView(infoTile[41], lp20_19);
				RelativeLayout.LayoutParams lp20_20 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp20_20.addRule(RelativeLayout.BELOW, 8);
				lp20_20.addRule(RelativeLayout.RIGHT_OF, 341);
				infoLayout.addView(infoTile[51], lp20_20);

				
				TextView textView9 = new TextView(this);
				textView9.setText("\nThe 6th highest category hand is the remaining combinations of 2 tiles not covered by the above categories. The rank is determined by adding up the number of spots of the 2 tiles, and then throwing away the decimal digit. Note that both of the Gee Joon tiles can be counted as either a 3 or a 6, whichever will give a higher final result.\n");
				textView9.setId(9);
		        RelativeLayout.LayoutParams lp9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp9.addRule(RelativeLayout.BELOW, 351);
				infoLayout.addView(textView9, lp9);

				Button wikiButton = new Button(this);
				wikiButton.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
				wikiButton.setText("Pai Gow on Wikipedia.");
				wikiButton.setId(10);
				wikiButton.setOnClickListener(new View.OnClickListener() {					
					public void onClick(View v) {
				        String url = "http://en.wikipedia.org/wiki/Pai_Gow";
				        Intent i = new Intent(Intent.ACTION_VIEW);
				        i.setData(Uri.parse(url));
				        startActivity(i);
					}
				});
		        RelativeLayout.LayoutParams lp18 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp18.addRule(RelativeLayout.BELOW, 9);
				infoLayout.addView(wikiButton, lp18);
				
				TextView textView11 = new TextView(this);
				textView11.setText("\nEnjoy this game!\n\n2011. All rights reserved.\n");
				textView11.setId(11);
		        RelativeLayout.LayoutParams lp19 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				lp19.addRule(RelativeLayout.BELOW, 10);
				infoLayout.addView(textView11, lp19);
				
				scrollView.addView(infoLayout);
				scrollView.bringToFront();
				
		        flipper.addView(scrollView);
	   		
	   		// Every seat starts with the identity split, rows 0 and 1 against rows 2 and 3;
	   		// divideCpuHand and divideSouthHand permute these arrays later.
	   		for (int i=0; i<4; i++) {
	   			northIndex[i] = i;
	   			westIndex[i] = i;
	   			southIndex[i] = i;
	   			eastIndex[i] = i;
	   		}
	   		// The next call asks for the bet, so the game waits here for the user to press the
	   		// button.
	   		round = -2;
			playSound(1);
    	} else if (-2==round) {
			// Step -2: ask the user for a stake or, when seat 2 is next to bank, whether to bank.
			// The dialog does not block, so the code after show() has already moved banker, turn
			// and round to -1 by the time a button runs.
			AlertDialog.Builder ad = new AlertDialog.Builder(test04.this);
    		if (banker==1) {
    			ad.setTitle("Bank?");
    			ad.setMessage("Do you want to be the banker?");
    			// Example: banker 1 becomes 2 below. The positive button, labelled "No, thanks.",
    			// then moves banker and turn to 3 and calls proceed() for step -1, while "Yes"
    			// keeps seat 2 as banker. Neither button chooses a stake, so bet[2] keeps its last
    			// value.
    			ad.setPositiveButton("No, thanks.", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int arg1) {
    					banker++;
    					turn++;
    					proceed();
    				}
    			});
    			ad.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int arg1) {
    					proceed();
    				}
    			});
    		} else {
    			ad.setTitle("Choose bet.");
    			ad.setMessage("Then divide your tiles into high and low hands");
    			ad.setPositiveButton("Bet $25", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int arg1) {
    					// The stake buttons set only seat 2's bet, then move on to step -1
    					// themselves.
    					bet[2] = 25;
    					proceed();
    				}
    			});
    			ad.setNegativeButton("Bet $100", new DialogInterface.OnClickListener() {
    				public void onClick(DialogInterface dialog, int arg1) {
    					bet[2] = 100;
    					proceed();
    				}
    			});
    		}
			ad.show();

    		// Each computer seat bets 25 or 100 with equal chance. The banker's entry is set as
    		// well, but settlement reads only the non-banker bets.
    		Random random = new Random(System.currentTimeMillis());
    		for (int i=0; i<4; i++)
    			if (i!=2) bet[i] = (random.nextInt(2)==0)?25:100;

    		// Rotate the bank one seat; the first round moves it from -1 to 0. The reveals start
    		// at the banker.
    		banker = (banker+1)%4;
	   		turn = banker;
	   		round = -1;
    	} else if (-1==round) {
    		// Step -1: mark the banker's seat with a label and turn seat 2's tiles face up.
    		LabelView labelBanker;
    		switch (banker) {
    		case 1:
    			labelBanker = new LabelView(this, 4000, 10, (int)(screenHeight/3f+80f));
    			break;
    		case 2:
    			labelBanker = new LabelView(this, 4000, (int)(screenWidth/2f-144f), (int)(screenHeight-80f));
    			break;
    		case 3:
    			labelBanker = new LabelView(this, 4000, (int)(screenWidth-144f-10f), (int)(screenHeight/3f+80f));
    			break;
    		default:
    			labelBanker = new LabelView(this, 4000, (int)(screenWidth/2f+90.0), 10);
    			break;
    		}
			// Inserted at child 33, between the button and the flipper, so tile indices 0..31 stay
			// unchanged and the score labels that follow start at 34.
			main.addView(labelBanker, 33);
    		
    		// Seat 2's tiles are children southHand, +8, +16 and +24, one from each grid row.
    		for (int i=0; i<4; i++) ((TileView) main.getChildAt(southHand+i*8)).openTile();
    		main.invalidate();
    		round = 0;
			playSound(1);
    	} else if (0==round) {
    		// Step 0: hands are split only once the user has dragged at least one tile off its
    		// dealt spot. Otherwise the user gets a reminder, and the step runs again on the next
    		// press.
    		if (isSouthTilesMoved()==false) {
				AlertDialog.Builder ad = new AlertDialog.Builder(test04.this);
	    		ad.setTitle("Divide.");
	    		ad.setMessage("Divide your tiles into high and low hands");
	    		ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int arg1) {
	    			}
	    		});
				ad.show();
    		} else {
        		// Computer seats are split by the computer strategy, and seat 2 from its tile
        		// positions unless the house way already split it. Each call also lays the tiles
        		// out and fills score for that seat.
        		divideCpuHand(0);
        		divideCpuHand(1);
        		if (bUseHouseWay) bUseHouseWay = false;
        		else divideSouthHand();
        		divideCpuHand(3);
    			round = 1;
    			playSound(1);
    		}
    	} else if (1==round) {
    		// Step 1: turn up the seat named by turn, put its two hand scores under the tiles,
    		// then move to the next seat.
    		int aHand = 0;
    		switch (turn) {
    		case 0: aHand = northHand; break;
    		case 1: aHand = westHand; break;
    		case 2: aHand = southHand; break;
    		case 3: aHand = eastHand; break;
    		}
    		for (int i=0; i<4; i++) ((TileView) main.getChildAt(aHand+i*8)).openTile();
    		putScoreOnTable(turn);
    		main.invalidate();
    		
    		turn = (turn+1)%4;
    		// After the fourth reveal turn is back at the banker, and the next press settles.
    		// Otherwise a background delay triggers the next reveal.
    		if (banker==turn) round = 2;
    		else bgThreadCall();
			playSound(0);
    	} else if (2==round) {
    		// Each putScoreOnTable call inserted its two labels at 34 and 35, pushing older labels
    		// up, so the banker's pair, added first, now sits at 40 and 41. Removing six views
    		// from 34 clears the other three seats' labels and leaves the banker's scores showing.
    		main.removeViews(34, 6);
    		for (int i=0; i<4; i++) {
    			// Each non-banker seat gets a label per hand, placed where its scores were.
    			if (i!=banker) putWinLoseOnTable(i);
    		}
    		
    		scoreThisRound[banker] = 0;
    		for (int i=0; i<4; i++) {
    			if (i!=banker) {
    				// A player wins only when both hands beat the banker's strictly; a 25 stake
    				// then wins 24 and a 100 stake wins 95.
    				if ((score[i][0]>score[banker][0]) && (score[i][1]>score[banker][1])) {
    					scoreThisRound[i] = (25==bet[i])?24:95;
    				} else if ((score[i][0]<=score[banker][0]) && (score[i][1]<=score[banker][1])) {
    					scoreThisRound[i] = -bet[i];
    				} else {
    					scoreThisRound[i] = 0;
    				}
    				// The banker takes the negative of every player's result. Example: players
    				// that win 24 on a 25 stake, lose a 100 stake and push leave the banker +76.
    				scoreThisRound[banker] += -scoreThisRound[i];
    			}
    		}
    		
    		// The congratulations toast appears only when seat 2 gained money this round.
    		if (scoreThisRound[2]>0) toastMessage();
    		
    		round = 3;
    	} else if (3==round) {
    		// Step 3: show each seat's bankroll, this round's change and the new total, then apply
    		// the changes and go back to the deal step.
    		String message = "";
    		String msgWinLose = "";
    		if (scoreThisRound[2]>0) msgWinLose = "Win!";
    		else if (scoreThisRound[2]<0) msgWinLose = "Lose!";
    		else msgWinLose = "Push!";
    		
    		AlertDialog.Builder ad = new AlertDialog.Builder(test04.this);
    		ad.setTitle("You "+msgWinLose);
    		for (int i=0; i<4; i++) {
    			switch (i) {
    			case 0:
    				message += "House: $";
    				break;
    			case 1:
    				message += "West: $";
    				break;
    			case 2:
    				message += "South: $";
    				break;
    			case 3:
    				message += "East: $";
    				break;
    			}
    			// Negative amounts carry their own minus sign, so only non-negative ones get a
    			// plus. Example lines: "5000 + 24 = $5024" and "5000  -100 = $4900".
    			String sign = (scoreThisRound[i]>=0)?"+":"";
    			message += accumulatedScore[i]+" "+sign+" "+scoreThisRound[i]+" = $"+(accumulatedScore[i]+scoreThisRound[i])+"\n";
    		}
    		ad.setMessage(message);
    		ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int arg1) {
    			}
    		});
			ad.show();

    		// Totals change only after the message is built, so the dialog shows both the old and
    		// the new value.
    		for (int i=0; i<4; i++) {
    			accumulatedScore[i] += scoreThisRound[i];
    			scoreThisRound[i] = 0;
    		}
    		round = -3;
    	}
    }
    
    /**
     * True when any of seat 2's tiles is no longer at the pixel position the deal moved it to;
     * step 0 uses this to tell whether the user has arranged the hand.
     */
    private boolean isSouthTilesMoved() {
    	boolean bRetVal = false;
    	scale = getResources().getDisplayMetrics().density;
    	float left = screenWidth/2f-72f;
    	float top = screenHeight-135f;
		for (int i=0; i<4; i++) {
			TileView tile = (TileView) main.getChildAt(southHand+i*8);
			// Compares the tile frame, in pixels, with the dealt spot converted from dp: left
			// edges 36 dp apart from the hand's start, top 135 dp above the screen bottom.
			if ((tile.getTileFrame().left!=(int)(scale*left+i*36f*scale)) || (tile.getTileFrame().top!=(int)(scale*top))) {
				bRetVal = true;
				break;
			}
		}
    	return bRetVal;
    }
    
    /**
     * Chooses how a seat splits its four tiles, records the choice in that seat's index array,
     * then lays the tiles out. The scores of all three splits decide. When the best high hand and
     * the best low hand come from different splits, rules keyed on the best high hand's score pick
     * between those two splits.
     */
    private void divideCpuHand (int cpu) {
		int highHand = -1, lowHand = -1;
		
		int aHand = 0;
		int[] anIndex = null;
		switch (cpu) {
		case 0:
			aHand = northHand;
			anIndex = northIndex;
			break;
		case 1:
			aHand = westHand;
			anIndex = westIndex;
			break;
		case 2:
			aHand = southHand;
			anIndex = southIndex;
			break;
		case 3:
			aHand = eastHand;
			anIndex = eastIndex;
			break;
		}
		
		// the three ways to split four tiles: AB|CD, AC|BD, AD|BC
		int oneHandScore[] = new int[3], anotherHandScore[] = new int[3], highScore = 0, lowScore = 0;
		// Tiles are read through the index array, so A..D follow the seat's current order, and the
		// swaps below stay relative to it.
		TileView tileViewA = (TileView) main.getChildAt(anIndex[0]*8+aHand);
		int tileIdA = tileViewA.getTileId();
		TileView tileViewB = (TileView) main.getChildAt(anIndex[1]*8+aHand);
		int tileIdB = tileViewB.getTileId();
		TileView tileViewC = (TileView) main.getChildAt(anIndex[2]*8+aHand);
		int tileIdC = tileViewC.getTileId();
		TileView tileViewD = (TileView) main.getChildAt(anIndex[3]*8+aHand);
		int tileIdD = tileViewD.getTileId();
		oneHandScore[0] = computeScores(tileIdA, tileIdB);
		anotherHandScore[0] = computeScores(tileIdC, tileIdD);
		oneHandScore[1] = computeScores(tileIdA, tileIdC);
		anotherHandScore[1] = computeScores(tileIdB, tileIdD);
		oneHandScore[2] = computeScores(tileIdA, tileIdD);
		anotherHandScore[2] = computeScores(tileIdB, tileIdC);
		// In each split the larger hand competes for highScore and the smaller one for lowScore.
		// highHand and lowHand end as the splits holding the best of each, and because the tests
		// are strict an earlier split keeps a tie.
		for (int i=0; i<3; i++) {
			if (oneHandScore[i] < anotherHandScore[i]) {
				if (oneHandScore[i]>lowScore) {
					lowScore = oneHandScore[i];
					lowHand = i;
				}
				if (anotherHandScore[i]>highScore) {
					highScore = anotherHandScore[i];
					highHand = i;
				}
			} else {
				if (anotherHandScore[i]>lowScore) {
					lowScore = anotherHandScore[i];
					lowHand = i;
				}
				if (oneHandScore[i]>highScore) {
					highScore = oneHandScore[i];
					highHand = i;
				}
			}
		}
		int useWhichHand = 0;
		int numSpotIn3rdTile = 0, numSpotIn4thTile = 0;
		
		// When one split holds both the best high hand and the best low hand, it is used outright.
		if (highHand==lowHand) useWhichHand = highHand;
		else {
			switch (highScore) {
			// Pairs scored 1900 to 1800, 1760 and 1680, and the wong and gong hands at 1600 to
			// 1300, keep the high-hand split.
			case 1900:
			case 1880:
			case 1860:
			case 1840:
			case 1820:
			case 1800:
			case 1760:
			case 1680:			
			case 1600:
			case 1500:
			case 1400:
			case 1300:
				useWhichHand = highHand;
				break;
			// A nine pair (1740) is broken for the other split only when both of that split's
			// hands score at least 180, that is 9 points or a special hand.
			case 1740:
				if ((oneHandScore[lowHand]<180) || (anotherHandScore[lowHand]<180)) useWhichHand = highHand;
				else useWhichHand = lowHand;
				break;
			// Gee joon (1980): take the spot counts of the two tiles that go with the pair, which
			// form the lower hand of the high split.
			case 1980:
				// If the split's first hand is the lower one, it is A with B, C or D for splits 0,
				// 1 and 2. Otherwise the lower hand is the second one: C-D, B-D or B-C.
				if (oneHandScore[highHand]<anotherHandScore[highHand]) {
					numSpotIn3rdTile = getNumSpots(tileIdA);
					switch (highHand) {
					case 1: numSpotIn4thTile = getNumSpots(tileIdC); break;
					case 2: numSpotIn4thTile = getNumSpots(tileIdD); break;
					case 0:
					default: numSpotIn4thTile = getNumSpots(tileIdB); break;
					}
				} else {
					switch (highHand) {
					case 1:
						numSpotIn3rdTile = getNumSpots(tileIdB);
						numSpotIn4thTile = getNumSpots(tileIdD);
						break;
					case 2:
						numSpotIn3rdTile = getNumSpots(tileIdB);
						numSpotIn4thTile = getNumSpots(tileIdC);
						break;
					case 0:
					default:
						numSpotIn3rdTile = getNumSpots(tileIdC);
						numSpotIn4thTile = getNumSpots(tileIdD);
						break;
					}
				}
				// The gee joon is given up only when those two tiles are a 6 with a 4, 5 or 6.
				if (((numSpotIn3rdTile==6) && (numSpotIn4thTile>=4) && (numSpotIn4thTile<=6)) || ((numSpotIn4thTile==6) && (numSpotIn3rdTile>=4) && (numSpotIn3rdTile<=6))) useWhichHand = lowHand;
				else useWhichHand = highHand;
				break;
			// A human pair (1920) or an eight pair (1720) is broken only when both hands of the
			// other split score at least 140, that is 7 points or better.
			case 1920:
			case 1720:
				if ((oneHandScore[lowHand]<140) || (anotherHandScore[lowHand]<140)) useWhichHand = highHand;
				else useWhichHand = lowHand;
				break;
			// Heaven and earth pairs switch splits when both hands of the other split reach 120 (6
			// points or better), or when the high split's other hand is worth 0. Example: heaven 0
			// and 1 with nine 22 and five 28 score 1960/88, 1600/159 and 159/1600. The best low
			// hand, 159, is in split 1, and both its hands are at least 120, so split 1 is played.
			case 1960:
			case 1940:
				if (((oneHandScore[lowHand]>=120) && (anotherHandScore[lowHand]>=120)) || (oneHandScore[highHand]==0) || (anotherHandScore[highHand]==0)) useWhichHand = lowHand;
				else useWhichHand = highHand;
				break;
			// Seven pairs (1780, 1700): look up the two tiles that go with the pair, as for the
			// gee joon.
			case 1780:
			case 1700:
				if (oneHandScore[highHand]<anotherHandScore[highHand]) {
					numSpotIn3rdTile = getNumSpots(tileIdA);
					switch (highHand) {
					case 1: numSpotIn4thTile = getNumSpots(tileIdC); break;
					case 2: numSpotIn4thTile = getNumSpots(tileIdD); break;
					case 0:
					default: numSpotIn4thTile = getNumSpots(tileIdB); break;
					}
				} else {
					switch (highHand) {
					case 1:
						numSpotIn3rdTile = getNumSpots(tileIdB);
						numSpotIn4thTile = getNumSpots(tileIdD);
						break;
					case 2:
						numSpotIn3rdTile = getNumSpots(tileIdB);
						numSpotIn4thTile = getNumSpots(tileIdC);
						break;
					case 0:
					default:
						numSpotIn3rdTile = getNumSpots(tileIdC);
						numSpotIn4thTile = getNumSpots(tileIdD);
						break;
					}
				}
				// The pair is broken when one of those tiles has a spot count of 2 or 12 and both
				// hands of the other split reach 140.
				if (((numSpotIn3rdTile==2) || (numSpotIn3rdTile==12) || (numSpotIn4thTile==2) || (numSpotIn4thTile==12)) && (oneHandScore[lowHand]>=140) && (anotherHandScore[lowHand]>=140)) useWhichHand = lowHand;
				else useWhichHand = highHand;
				break;
			default:
				// A high hand under 140 (6 points or fewer, with any tie-break) favours the better
				// low hand. One of 140..199 (7 to 9 points) is kept only if the low hand in that
				// split is under 74 (3 points or fewer, and 3 only with a tie-break of 13 or less).
				if (((highScore>=1800) && (highScore<=1900)) || (highScore==1760) || (highScore==1680)) useWhichHand = highHand;
				else if (highScore<140) useWhichHand = lowHand;
				else if ((highScore>=140) && (highScore<200)) {
					if (oneHandScore[highHand]<anotherHandScore[highHand]) {
						if (oneHandScore[highHand]<74) useWhichHand = highHand;
						else useWhichHand = lowHand;
					} else {
						if (anotherHandScore[highHand]<74) useWhichHand = highHand;
						else useWhichHand = lowHand;
					}
				}
				else useWhichHand = highHand;
				break;
			}
		}

		// Rearranges the index array so that entries 0,1 hold the first hand of the chosen split.
		// Split 1 swaps the second and third entries (A,C | B,D), split 2 swaps the second and
		// fourth (A,D | C,B), and split 0 needs no change.
		switch (useWhichHand) {
		case 1:
			anIndex[1] = 2;
			anIndex[2] = 1;
			break;
		case 2:
			anIndex[1] = 3;
			anIndex[3] = 1;
			break;
		}
		int temp = 0;
		// The two halves are then swapped if needed, so the lower hand sits in entries 0,1 and in
		// score[cpu][0]. Continuing the heaven example, split 1 gives A,C,B,D; 1600 is not below
		// 159, so the order becomes B,D,A,C.
		if (oneHandScore[useWhichHand] < anotherHandScore[useWhichHand]) {
			score[cpu][0] = oneHandScore[useWhichHand];
			score[cpu][1] = anotherHandScore[useWhichHand];
		} else {
			temp = anIndex[0];
			anIndex[0] = anIndex[2];
			anIndex[2] = temp;
			temp = anIndex[1];
			anIndex[1] = anIndex[3];
			anIndex[3] = temp;
			score[cpu][0] = anotherHandScore[useWhichHand];
			score[cpu][1] = oneHandScore[useWhichHand];
		}
		
		// putTilesOnTable computes both scores again and overwrites score[cpu] in display order.
		putTilesOnTable(cpu, bHandOrderAscending);
    }

    /**
     * Moves a seat's tiles into two hands on the table, built from entries 0,1 and 2,3 of its
     * index array. The lower hand goes on the left when bAscending is true and the higher one when
     * it is false. Both scores are recorded in the same left-to-right order.
     */
    private void putTilesOnTable(int turn, boolean bAscending) {
    	int aHand = 0;
    	int[] anIndex = null;
    	float left = 0, top = 0;
    	int animateSpeed = 1;
    	
    	switch (turn) {
    	case 0:
    		aHand = northHand;
    		anIndex = northIndex;
    		left = screenWidth/2f-72f;
    		top = 10f;
    		break;
    	case 1:
    		aHand = westHand;
    		anIndex = westIndex;
    		left = 10f;
    		top = screenHeight/3f-49f;
    		break;
    	case 2:
    		aHand = southHand;
    		anIndex = southIndex;
    		left = screenWidth/2f-72f;
    		// Seat 2 sits 20 dp above its dealt row, which also makes isSouthTilesMoved report a
    		// change; it moves with speed 300 while the other seats pass 1.
    		top = screenHeight-155f;
    		animateSpeed = 300;
    		break;
    	case 3:
    		aHand = eastHand;
    		anIndex = eastIndex;
    		left = screenWidth-144f-10f;
    		top = screenHeight/3f-49f;
    		break;
    	}
		TileView tileViewA = (TileView) main.getChildAt(anIndex[0]*8+aHand);
		int tileIdA = tileViewA.getTileId();
		TileView tileViewB = (TileView) main.getChildAt(anIndex[1]*8+aHand);
		int tileIdB = tileViewB.getTileId();
		int leftScore = computeScores(tileIdA, tileIdB);
		TileView tileViewC = (TileView) main.getChildAt(anIndex[2]*8+aHand);
		tileIdA = tileViewC.getTileId();
		TileView tileViewD = (TileView) main.getChildAt(anIndex[3]*8+aHand);
		tileIdB = tileViewD.getTileId();
		int rightScore = computeScores(tileIdA, tileIdB);
		// XOR with the inverted flag: when ascending, the hands swap if the first is higher; when
		// descending, they swap if the first is lower or equal. Example: with scores 159 then
		// 1600, ascending keeps the order and descending puts the 1600 hand on the left.
		if ((leftScore>rightScore)^(bAscending==false)) {
			TileView tileViewE = (TileView) main.getChildAt(anIndex[2]*8+aHand);
			// The hands are pulled 5 dp apart on either side of the middle, and the right-hand
			// pair starts moving 200 ms later.
			tileViewE.moveTile(0f+left-5f, top, 0, animateSpeed);
			TileView tileViewF = (TileView) main.getChildAt(anIndex[3]*8+aHand);
			tileViewF.moveTile(36f+left-5f, top, 0, animateSpeed);
			TileView tileViewG = (TileView) main.getChildAt(anIndex[0]*8+aHand);
			tileViewG.moveTile(72f+left+5f, top, 200, animateSpeed);
			TileView tileViewH = (TileView) main.getChildAt(anIndex[1]*8+aHand);
			tileViewH.moveTile(108f+left+5f, top, 200, animateSpeed);
			score[turn][0] = rightScore;
			score[turn][1] = leftScore;
		} else {
			TileView tileViewE = (TileView) main.getChildAt(anIndex[0]*8+aHand);
			tileViewE.moveTile(0f+left-5f, top, 0, animateSpeed);
			TileView tileViewF = (TileView) main.getChildAt(anIndex[1]*8+aHand);
			tileViewF.moveTile(36f+left-5f, top, 0, animateSpeed);
			TileView tileViewG = (TileView) main.getChildAt(anIndex[2]*8+aHand);
			tileViewG.moveTile(72f+left+5f, top, 200, animateSpeed);
			TileView tileViewH = (TileView) main.getChildAt(anIndex[3]*8+aHand);
			tileViewH.moveTile(108f+left+5f, top, 200, animateSpeed);
			score[turn][0] = leftScore;
			score[turn][1] = rightScore;
		}
    }

    /**
     * Shows a seat's two hand scores 100 dp below its tiles, one under each hand, 72 dp apart.
     * Both labels go in at child 34, ahead of earlier labels, an order that step 2 relies on.
     */
    private void putScoreOnTable(int turn) {
    	float left = 0, top = 0;
    	switch (turn) {
    	case 0:
    		left = screenWidth/2f-72f;
    		top = 10f+100f;
    		break;
    	case 1:
    		left = 10f;
    		top = screenHeight/3f-49f+100f;
    		break;
    	case 2:
    		left = screenWidth/2f-72f;
    		top = screenHeight-155f+100f;
    		break;
    	case 3:
    		left = screenWidth-144f-10f;
    		top = screenHeight/3f-49f+100f;
    		break;
    	}
		for (int i=0; i<2; i++) {
			LabelView labelView = new LabelView(this, score[turn][i], (int)(i*36f*2f+left), (int)top);
			main.addView(labelView, 34+i);
		}
    }
    
    /**
     * Like putScoreOnTable, but each label gets a code instead of a score: -1 when that hand beats
     * the banker's matching hand and -2 otherwise, so ties show as -2.
     */
    private void putWinLoseOnTable(int turn) {
    	float left = 0, top = 0;
    	switch (turn) {
    	case 0:
    		left = screenWidth/2f-72f;
    		top = 10f+100f;
    		break;
    	case 1:
    		left = 10f;
    		top = screenHeight/3f-49f+100f;
    		break;
    	case 2:
    		left = screenWidth/2f-72f;
    		top = screenHeight-155f+100f;
    		break;
    	case 3:
    		left = screenWidth-144f-10f;
    		top = screenHeight/3f-49f+100f;
    		break;
    	}
		for (int i=0; i<2; i++) {
			int winLose = -1;
			if (score[turn][i]>score[banker][i]) winLose = -1;
			else winLose = -2;
			LabelView labelView = new LabelView(this, winLose, (int)(i*36f*2f+left), (int)top);
			main.addView(labelView, 34+i);
		}
    }
    
    // the two leftmost tiles form the first hand, the other two the second
    private void divideSouthHand() {
    	// Finds the two tiles with the smallest left edges in one pass, keeping the smallest in
    	// southIndex[0] and the second in southIndex[1]; the two remaining rows fill entries 2 and
    	// 3 in row order.
    	float left = 9999f, min = 9999f, secondMin = 9999f;
		for (int i=0; i<4; i++) {
			TileView tile = (TileView) main.getChildAt(southHand+i*8);
			left = tile.getTileFrame().left;
			// Example: left edges 300, 100, 200 and 400 for rows 0..3 give southIndex 1, 2, 0, 3,
			// which pairs rows 1 and 2 against rows 0 and 3.
			if (left<min) {
				secondMin = min;
				southIndex[1] = southIndex[0];
				min = left;
				southIndex[0] = i;
			} else if (left<secondMin) {
				secondMin = left;
				southIndex[1] = i;
			}
		}
		for (int i=0; i<4; i++) {
			if ((i!=southIndex[0]) && (i!=southIndex[1])) {
				southIndex[2] = i;
				break;
			}
		}
		for (int i=0; i<4; i++) {
			if ((i!=southIndex[0]) && (i!=southIndex[1]) && (i!=southIndex[2])) {
				southIndex[3] = i;
			}
		}
		// Lays the split out and records score[2], as is done for the computer seats.
		putTilesOnTable(2, bHandOrderAscending);
    }

    /**
     * Ranks a two-tile hand as one int, so hands compare with plain < and >. Special hands have
     * fixed values: gee joon 1980, pairs 1960 to 1680, wong 1600 or 1500, gong 1400 or 1300. Any
     * other hand scores points*20 plus a tie-break of 5 to 19, so at most 199, or 0 when its
     * points are 0.
     */
    private int computeScores(int tileIdA, int tileIdB) {
    	int retVal = 0;
    	// each tile id sets one bit, so a two-tile hand is identified by the combined mask
    	int hand = (1<<tileIdA)|(1<<tileIdB);

    	switch (hand) {
    	case HEAVENHEAVEN:
    		retVal = 1960;
    		break;
    	case EARTHEARTH:
    		retVal = 1940;
    		break;
    	case HUMANHUMAN:
    		retVal = 1920;
    		break;
    	case HARMONYHARMONY:
    		retVal = 1900;
    		break;
    	case FLOWERFLOWER:
    		retVal = 1880;
    		break;
    	case DRESSDRESS:
    		retVal = 1860;
    		break;
    	case BENCHBENCH:
    		retVal = 1840;
    		break;
    	case AXEAXE:
    		retVal = 1820;
    		break;
    	case PARTITIONPARTITION:
    		retVal = 1800;
    		break;
    	case LSEVENLSEVEN:
    		retVal = 1780;
    		break;
    	case LSIXLSIX:
    		retVal = 1760;
    		break;
    	case HEAVENNINE00:
    	case HEAVENNINE10:
    	case HEAVENNINE01:
    	case HEAVENNINE11:
    		retVal = 1600;
    		break;
    	case HEAVENEIGHT00:
    	case HEAVENEIGHT10:
    	case HEAVENEIGHT01:
    	case HEAVENEIGHT11:
    		retVal = 1400;
    		break;
    	case HEAVENHUMAN00:
    	case HEAVENHUMAN10:
    	case HEAVENHUMAN01:
    	case HEAVENHUMAN11:
    		retVal = 1400;
    		break;
    	case EARTHNINE00:
    	case EARTHNINE10:
    	case EARTHNINE01:
    	case EARTHNINE11:
    		retVal = 1500;
    		break;
    	case EARTHEIGHT00:
    	case EARTHEIGHT10:
    	case EARTHEIGHT01:
    	case EARTHEIGHT11:
    		retVal = 1300;
    		break;
    	case EARTHHUMAN00:
    	case EARTHHUMAN10:
    	case EARTHHUMAN01:
    	case EARTHHUMAN11:
    		retVal = 1300;
    		break;
    	case NINENINE:
    		retVal = 1740;
    		break;
    	case EIGHTEIGHT:
    		retVal = 1720;
    		break;
    	case SEVENSEVEN:
    		retVal = 1700;
    		break;
    	case FIVEFIVE:
    		retVal = 1680;
    		break;
    	case GEEJOON:
    		retVal = 1980;
    		break;
    	default:
    		// Points are the spot total modulo 10; for example 7 + 4 gives 1.
    		int calcScore = 0;
    		int numSpotA = getNumSpots(tileIdA);
    		int numSpotB = getNumSpots(tileIdB);
    		calcScore = numSpotA+numSpotB;
    		calcScore = calcScore%10;
    		
    		int alternativeScore = calcScore;
    		// Tile 31 (3 spots) may count as 6 and tile 30 (6 spots) as 3, and the larger result
    		// is kept. Example: tile 31 with nine 22 gives 12 mod 10 = 2, or 5 when it counts as
    		// 6, so 5.
    		if ((tileIdA==31) || (tileIdB==31)) alternativeScore = (calcScore+3)%10;
    		else if ((tileIdA==30) || (tileIdB==30)) alternativeScore = (calcScore-3+10)%10;
    		if (alternativeScore>calcScore) calcScore = alternativeScore;

    		// Non-zero points become points*20 plus a tie-break taken from the hand's
    		// highest-ranked tile, from 19 for ids 0,1 down to 5 for ids 28,29; tiles 30 and 31
    		// add nothing. Example: heaven 0 with id 18 makes 9 points, 180 + 19 = 199, and the
    		// 5-point hand above with id 22 makes 100 + 8 = 108.
    		if (calcScore!=0) {
    			calcScore *= 20;
        		if ((tileIdA==0) || (tileIdA==1) || (tileIdB==0) || (tileIdB==1)) {
        			calcScore += 19;
        		} else if ((tileIdA==2) || (tileIdA==3) || (tileIdB==2) || (tileIdB==3)) {
        			calcScore += 18;
        		} else if ((tileIdA==4) || (tileIdA==5) || (tileIdB==4) || (tileIdB==5)) {
        			calcScore += 17;
        		} else if ((tileIdA==6) || (tileIdA==7) || (tileIdB==6) || (tileIdB==7)) {
        			calcScore += 16;
        		} else if ((tileIdA==8) || (tileIdA==9) || (tileIdB==8) || (tileIdB==9)) {
        			calcScore += 15;
        		} else if ((tileIdA==10) || (tileIdA==11) || (tileIdB==10) || (tileIdB==11)) {
        			calcScore += 14;
        		} else if ((tileIdA==12) || (tileIdA==13) || (tileIdB==12) || (tileIdB==13)) {
        			calcScore += 13;
        		} else if ((tileIdA==14) || (tileIdA==15) || (tileIdB==14) || (tileIdB==15)) {
        			calcScore += 12;
        		} else if ((tileIdA==16) || (tileIdA==17) || (tileIdB==16) || (tileIdB==17)) {
        			calcScore += 11;
        		} else if ((tileIdA==18) || (tileIdA==19) || (tileIdB==18) || (tileIdB==19)) {
        			calcScore += 10;
        		} else if ((tileIdA==20) || (tileIdA==21) || (tileIdB==20) || (tileIdB==21)) {
        			calcScore += 9;
        		} else if ((tileIdA==22) || (tileIdA==23) || (tileIdB==22) || (tileIdB==23)) {
        			calcScore += 8;
        		} else if ((tileIdA==24) || (tileIdA==25) || (tileIdB==24) || (tileIdB==25)) {
        			calcScore += 7;
        		} else if ((tileIdA==26) || (tileIdA==27) || (tileIdB==26) || (tileIdB==27)) {
        			calcScore += 6;
        		} else if ((tileIdA==28) || (tileIdA==29) || (tileIdB==28) || (tileIdB==29)) {
        			calcScore += 5;
        		}
    		}
    		retVal = calcScore;
    		break;
    	}

        return retVal;
    }
    
    /**
     * Spot count for a tile id. Ids come in pairs with equal counts, apart from 30 and 31, and any
     * id outside 0..31 gives 0.
     */
    private int getNumSpots(int tileId) {
		int retVal = 0;
		
		switch (tileId) {
		case 0:
		case 1:
		case 2:
		case 3:
			retVal = 2;
			break;
		case 4:
		case 5:
			retVal = 8;
			break;
		case 6:
		case 7:
			retVal = 4;
			break;
		case 8:
		case 9:
			retVal = 10;
			break;
		case 10:
		case 11:
			retVal = 6;
			break;
		case 12:
		case 13:
			retVal = 4;
			break;
		case 14:
		case 15:
			retVal = 11;
			break;
		case 16:
		case 17:
			retVal = 10;
			break;
		case 18:
		case 19:
			retVal = 7;
			break;
		case 20:
		case 21:
			retVal = 6;
			break;
		case 22:
		case 23:
			retVal = 9;
			break;
		case 24:
		case 25:
			retVal = 8;
			break;
		case 26:
		case 27:
			retVal = 7;
			break;
		case 28:
		case 29:
			retVal = 5;
			break;
		case 30:
			retVal = 6;
			break;
		case 31:
			retVal = 3;
			break;
		default:
			retVal = 0;
			break;
		}
    	
		return retVal;
    }
    
    /**
     * Starts a one-off thread that waits 200 ms and then messages handler, which calls proceed()
     * on the UI thread; the wait spaces out the step 1 reveals. If the sleep is interrupted, no
     * message is sent.
     */
    private void bgThreadCall() {
    	background = new Thread(new Runnable() {
    		public void run() {
    			try {
    				Thread.sleep(200);
    				handler.sendMessage(handler.obtainMessage());
    			} catch (Throwable t) {
    			}
    		}
    	});
    	background.start();
    }
    
    /**
     * Plays one of two clips when sound is enabled: id 1 picks one clip and any other id the
     * other. Volume follows the setting's prefix: LOW gives 0.1, NOR gives 0.5, anything else 0.9.
     * The calling thread sleeps 300 ms between starting the player and releasing it.
     */
    private void playSound(int soundId) {
    	if (Settings.getSound(getBaseContext())) {
    		int resId;
    		switch (soundId) {
    		case 1:
    			resId = R.raw.smack1;
    			break;
    		default:
    			resId = R.raw.smack;
    			break;
    		}

    		float volumeLevel;
    		if (Settings.getVolume(getBaseContext()).startsWith("LOW")) volumeLevel = 0.1f;
    		else if (Settings.getVolume(getBaseContext()).startsWith("NOR")) volumeLevel = 0.5f;
    		else volumeLevel = 0.9f;

    		MediaPlayer smack = MediaPlayer.create(getBaseContext(), resId);
    		smack.setVolume(volumeLevel, volumeLevel);
    		smack.start();
    		try {
    			Thread.sleep(300);
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    		smack.release();
    	}
    }
    
    private void toastMessage() {
    	Toast.makeText(this, "Congratulations!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Blanks the stored flag, so onResume shows the rules page only once each time the flag is
     * set.
     */
    void clearSharedPrefItem() {
    	SharedPreferences prefs = getSharedPreferences("infoHelpSharedPref", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();    		    	
		editor.putString("infoPref", "");
		editor.commit();
    }
}
