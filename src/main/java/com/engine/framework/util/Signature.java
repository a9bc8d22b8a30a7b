/*
 * Draws one Path that grows as the finger moves, on a view that fills the given layout. The
 * constructor looks up both the layout and the clear button at once, so the activity's content
 * must already contain both ids; if either is missing, it fails with a NullPointerException. Touch
 * events and the clear button share the same Path, and each change calls invalidate so that onDraw
 * repaints it.
 */
package com.engine.framework.util;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.engine.framework.activity.AbstractActivity;

/**
 * A signature pad: the constructor adds it to the layout with id signatureLayoutId, the finger
 * draws strokes on it, and the button with id buttonClearId erases them.
 */
public class Signature extends View
{
	/**
	 * A black, 5-pixel, anti-aliased outline stroke, set once in the constructor.
	 */
	private Paint paint = new Paint();
	private Path path = new Path();
	
	public Signature( AbstractActivity activity, int signatureLayoutId, int buttonClearId)
	{
		super( activity);
		
		paint.setAntiAlias( true);
		paint.setColor( Color.BLACK);
		paint.setStyle( Paint.Style.STROKE);
		paint.setStrokeWidth( 5f);
		
		ViewGroup layout = activity.findViewById( signatureLayoutId);
		layout.addView( this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		activity.findViewById( buttonClearId).setOnClickListener( new View.OnClickListener()
		{
			public void onClick( View v)
			{
				path.reset();
				invalidate();
			}
		});
	}
	
	@Override
	protected void onDraw( Canvas canvas)
	{
		canvas.drawPath( path, paint);
	}
	
	@Override
	public boolean onTouchEvent( MotionEvent event)
	{
		// ACTION_DOWN starts a new subpath at the touch point. Every other action, MOVE and UP
		// included, draws a line to the point, so lifting the finger adds the last point too.
		// Returning true claims the gesture, so the later MOVE events keep arriving.
		if( event.getAction() == MotionEvent.ACTION_DOWN)
			path.moveTo( event.getX(), event.getY());
		else
			path.lineTo( event.getX(), event.getY());
		
		invalidate();
		return true;
	}
}
