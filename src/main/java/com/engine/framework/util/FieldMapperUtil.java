/*
 * Copies values between an activity's or view's widgets and a model's ContentValues record, keyed
 * by each widget's resource id entry name. mapModel pushes the record into the widgets, and
 * getModel replaces the record with a fresh one read from them. Both go through mapFields, which
 * walks the view tree collected by getAllChildren. The mapCheckBox variants tick boxes inside one
 * ViewGroup from a record, a list or a delimited string, and never untick any.
 */
package com.engine.framework.util;

import android.content.ContentValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.engine.framework.activity.AbstractActivity;
import com.engine.framework.impl.AbstractModelImpl;
import com.engine.framework.impl.AbstractViewImpl;
import com.engine.framework.model.AbstractModel;

import java.util.ArrayList;

public class FieldMapperUtil
{	
	/**
	 * Owning activity, used as the root when no other view is given.
	 */
	private AbstractActivity activity;
	
	public FieldMapperUtil( AbstractActivity activity)
	{
		this.activity = activity;
	}
	
	public void mapModel( AbstractModelImpl model)
	{
		mapFields( activity, model.getRecord());
	}	
	
	public void mapModel( AbstractViewImpl view, AbstractModelImpl model)
	{
		mapFields( view, model.getRecord());
	}
	
	public void getModel( AbstractModelImpl model)
	{
		model.setRecord( mapFields( activity, null));
	}
	
	public void getModel( AbstractViewImpl view, AbstractModelImpl model)
	{
		model.setRecord( mapFields( view, null));
	}
	
	public void mapCheckBox( AbstractModel model, int id)
	{
		mapCheckBox( activity, model, id);
	}
	
	public void mapCheckBox( AbstractViewImpl view, AbstractModel model, int id)
	{
		// Boxes are found through getTouchables, so only touchable descendants of the group are
		// considered. A box is ticked when the record contains a key equal to its id entry name,
		// whatever the value.
		ViewGroup group = view.findViewById( id);
		ArrayList<View> views = group.getTouchables();
		
		for( View v: views)
			if( v instanceof CheckBox)
			{
				CheckBox checkBox = (CheckBox) v;	
			
				String name = v.getResources().getResourceEntryName( v.getId());
			
				if( model.getRecord().containsKey( name))
					checkBox.setChecked( true);
			}
	}
	
	public void mapCheckBox( Object object, int id)
	{
		// The object must be an ArrayList; its entries are matched against box labels through
		// toString, ignoring case.
		ArrayList<Object> values = (ArrayList) object;
		
		ViewGroup group = activity.findViewById( id);		
		
		ArrayList<View> views = group.getTouchables();
		
		for( View v: views)
			if( v instanceof CheckBox)
			{
				CheckBox checkBox = (CheckBox) v;			
			
				if( isInTheList( values.toArray(), checkBox.getText().toString()))
					checkBox.setChecked( true);
			}
	}
	
	public void mapCheckBox( String values, String delimeter, int id)
	{		
		ViewGroup group = activity.findViewById( id);
		ArrayList<View> views = group.getTouchables();
		
		for( View v: views)
			if( v instanceof CheckBox)
			{
				CheckBox checkBox = (CheckBox) v;			
			
				// split treats delimeter as a regular expression: "Red,Blue" with "," ticks boxes
				// labelled red or BLUE, while a delimiter such as "|" needs escaping.
				if( isInTheList( values.split( delimeter), checkBox.getText().toString()))
					checkBox.setChecked( true);
			}
	}
	
	/**
	 * A null array or null item gives false; otherwise the toString forms are compared
	 * case-insensitively.
	 */
	private boolean isInTheList( Object[] values, Object item)
	{
		if( values == null)
			return false;
		
		if( item == null)
			return false;
				
		for( Object obj: values){
			if( obj.toString().equalsIgnoreCase( item.toString()))
				return true;
		}
		
		return false;
	}
	
	// With no values, reads the views into a new record; otherwise fills the views from the given values
	private ContentValues mapFields( AbstractViewImpl view, ContentValues values)
	{
		boolean isNew = false;
		
		if( values == null){
			isNew = true;
			values = new ContentValues();
		}
		
		ArrayList<View> views = getAllChildren( view.getView());
		
		for( View v: views){
		    
			// EditText extends TextView, so this test must come before the TextView branch. Every
			// mapped widget needs an id resource, since getResourceEntryName is called on it.
			if( v instanceof EditText){
				EditText editText = ( EditText) v;
				
				String name = v.getResources().getResourceEntryName( v.getId());
				
				System.out.println( v + " " + name);
				
				// Read mode stores the text under the id name; fill mode only touches widgets
				// whose name is in the record.
				if( isNew)
					values.put( name, editText.getText().toString());
				else if( values.containsKey( name))
					editText.setText( values.getAsString( name));
			}
			else if( v instanceof TextView){
				TextView textView = ( TextView) v;
				
				String name = v.getResources().getResourceEntryName( v.getId());
				
				if( isNew)
					values.put( name, textView.getText().toString());
				else if( values.containsKey( name))
					textView.setText( values.getAsString( name));
			}
			else if( v instanceof ImageView){
				ImageView imageView = ( ImageView) v;
				
				String name = v.getResources().getResourceEntryName( v.getId());
				
				// Images are only filled, never read: the record value is a file path decoded at
				// reduced size.
				if( !isNew && values.containsKey( name))
					imageView.setImageBitmap( FileUtil.getImage( values.getAsString( name)));
			}
			else if( v instanceof RadioGroup){
				RadioGroup radioGroup = ( RadioGroup) v;
				
				String name = v.getResources().getResourceEntryName( v.getId());
				
				RadioButton rb = radioGroup.findViewById( radioGroup.getCheckedRadioButtonId());
				
				// Read mode records the checked button's label. Fill mode checks the first child
				// whose label equals the stored value exactly. Children are cast to RadioButton,
				// so the group may hold only radio buttons.
				if( isNew)
					values.put( name, rb.getText().toString());
				else
				{
					int max = radioGroup.getChildCount();
					
					String value = values.getAsString( name);
					
					for( int x = 0; x < max; x++) 
					{   
					    rb = (RadioButton) radioGroup.getChildAt( x);
					    
					    if( rb.getText().toString().equals( value)){
					    	rb.setChecked( true);
					    	break;
					    }
					}
				}
			}
		}
		
		return values;
	}
	
	private ArrayList<View> getAllChildren( View view) 
	{
	    if (!(view instanceof ViewGroup)) {
	        ArrayList<View> viewArrayList = new ArrayList<View>();
	        viewArrayList.add( view);
	        return viewArrayList;
	    }

	    ArrayList<View> result = new ArrayList<View>();

	    ViewGroup group = (ViewGroup) view;
	    for( int i = 0; i < group.getChildCount(); i++) {
	        
	        View child = group.getChildAt( i);

	        ArrayList<View> viewArrayList = new ArrayList<View>();
	        viewArrayList.add( view);
	        viewArrayList.addAll( getAllChildren( child));

	        result.addAll( viewArrayList);
	    }
	    
	    return result;
	}
}
