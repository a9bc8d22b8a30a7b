/*
 * Builds Android alert and progress dialogs for an AbstractActivity and routes button presses back
 * to its callback methods. The model-bound dialog first gets a base builder from the message
 * variant and swaps in its own OK button. Before showing, it copies the model into the view
 * through the activity's field mapper; when OK is pressed, it copies the edited fields back into
 * the model. Cancel buttons only dismiss and never reach the callback.
 */
package com.engine.framework.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.engine.framework.activity.AbstractActivity;
import com.engine.framework.activity.AbstractView;
import com.engine.framework.impl.AbstractModelImpl;
import com.engine.framework.mapping.R;
import com.engine.framework.model.AbstractModel;

public class DialogUtil
{	
	/**
	 * The dialog has OK only and is not cancellable.
	 */
	public static void showDialog( final AbstractActivity activity, final AbstractModel model, String title, final View view)
	{
		showDialog( activity, model, title, view, false, false);
	}
	
	public static void showDialog( final AbstractActivity activity, final AbstractModelImpl model, String title, final View view, boolean hasCancel, boolean isCancellable)
	{
		// Passes a null message so the base builder sets none; its Ok button is replaced below.
		AlertDialog.Builder dialog = showDialog( activity, null, hasCancel, isCancellable);
		
		dialog.setView( view);
		dialog.setTitle( title);
		
		// Fills the view from the model record before the dialog appears, so edits start from the
		// current values.
		activity.getFieldMapper().mapModel( new AbstractView( view), model);
		
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick( DialogInterface dialog, int which)
            {
            	// Replaces the model's record with values read back from the view, then hands the
            	// model to the activity.
            	activity.getFieldMapper().getModel( new AbstractView( view), model);
            	activity.callback( dialog, which, model);
            }
        });
		
		if( hasCancel)
			dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
	        {
	            public void onClick( DialogInterface dialog, int which) 
	            {  
	                dialog.dismiss();
	            }
	        });	
		
		dialog.create();
		dialog.show();
	}
	
	public static ProgressDialog showProgressDialog( AbstractActivity activity, String message)
	{
		// Shortcut that gives an empty title and a dialog the user can cancel.
		return showProgressDialog( message, activity, true);
	}
	
	public static ProgressDialog showProgressDialog( String message, AbstractActivity activity, boolean isCancellable)
	{
		return ProgressDialog.show( activity, "", message, isCancellable);
	}
	
	public static void showDialog( final AbstractActivity activity, String message)
	{
		// The builder helper does not display anything, so the dialog is created and shown here.
		showDialog( activity, message, false, false).create().show();
	}
	
	public static void showDialog( final AbstractActivity activity, String message, boolean hasCancel)
	{
		showDialog( activity, message, hasCancel, false).create().show();
	}
	
	/**
	 * Despite the name, nothing is shown: the configured builder is returned for the caller to
	 * display. Ok goes to the activity's two-argument callback. With isCancellable false, the back
	 * key and taps outside the dialog do not close it.
	 */
	public static AlertDialog.Builder showDialog( final AbstractActivity activity, String message, boolean hasCancel, boolean isCancellable)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		
		if( message != null) 
			dialog.setMessage( message);
		
		dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick( DialogInterface dialog, int which)
            {
            	activity.callback( dialog, which);
            }
        });
		
		if( hasCancel)
			dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
	        {
	            public void onClick( DialogInterface dialog, int which) 
	            {  
	                dialog.dismiss();
	            }
	        });	
		
		dialog.setCancelable( isCancellable);
		
		return dialog;
	}	
	
	/**
	 * Edits a value in a single-entry layout and, on Ok, writes the text onto the button as its
	 * label; no activity callback runs. String.valueOf turns a null value into the text "null".
	 */
	public static void inputDialog( final AbstractActivity activity, final CompoundButton button, final Object value)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		View view = activity.getView( R.layout.single_entry);
		
		dialog.setView( view);
		
		final EditText tv = view.findViewById( R.id.entry);
		tv.setText( String.valueOf( value));
		
		dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick( DialogInterface dialog, int which)
            {
            	button.setText( tv.getText());             
            }
        });
		
		dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() 
        {
            public void onClick( DialogInterface dialog, int which) 
            {  
                dialog.dismiss();
            }
        });	
		
		dialog.show();
	}
	
	/**
	 * YES and NO both reach the same callback, so the activity must tell them apart by which
	 * (BUTTON_POSITIVE or BUTTON_NEGATIVE).
	 */
	public static void confirmDialog( final AbstractActivity activity, String message)
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setMessage( message);
		
		dialog.setPositiveButton("YES", new DialogInterface.OnClickListener()
        {
            public void onClick( DialogInterface dialog, int which)
            {
            	activity.callback( dialog, which);
            }
        });
		
		dialog.setNegativeButton("NO", new DialogInterface.OnClickListener() 
        {
            public void onClick( DialogInterface dialog, int which) 
            {  
            	activity.callback( dialog, which);
            }
        });		
		
		dialog.show();
	}
}
