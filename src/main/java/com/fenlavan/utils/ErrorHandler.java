/*
 * Shows or clears validation errors on text fields, buttons, spinners and multi-spinners, and
 * moves focus to the first one put into error. The static needsToRequestFocus flag links the
 * calls: tryToFocus acts only while it is true and clears it at once. The TextView overloads test
 * with ACUtils.isEmpty, so blank or "null" messages clear the error, while the other overloads
 * clear only on null or zero length.
 */
package com.fenlavan.utils;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenlavan.widgets.CustomEditTextState;
import com.fenlavan.widgets.ErrorDisplayableCustomArrayAdapter;
import com.fenlavan.widgets.MultiSpinner;

/**
 *This class handles the errors. It sets errors on views and focuses
 * the first view that has an error
 */
public class ErrorHandler {

	/**
	 * Must be true for tryToFocus to move focus; it resets to false after the first use.
	 */
	public static boolean needsToRequestFocus;
	
	public static void setError(String errorMsg, CustomEditTextState view) 
	{		
		if (!ACUtils.isEmpty(errorMsg)) 
		{
			view.setError(ACUtils.getHtmlFromString("<font color='red'>" + errorMsg + "</font>"));
			// Keeps the widget's own error state in step with the displayed error.
			view.setStateError(true);
		} 
		else 
		{
			view.clearFocus();
			view.setError(null);
			view.setStateError(false);
		}
	}
	
	public static void setError(String errorMsg, TextView view)
	{
		if (!ACUtils.isEmpty(errorMsg))
		{
			view.setError(ACUtils.getHtmlFromString("<font color='red'>" + errorMsg + "</font>"));
		}
		else
		{
			view.clearFocus();
			view.setError(null);
		}
	}
	
	/**
	 * Returns 1 when an error is set and 0 when cleared, so the results of several calls can be
	 * summed into an error count.
	 */
	public static int setError(String errorMsg, Button view) {
		int result;		
		if (errorMsg != null && errorMsg.length() > 0) {
						
			view.setError(errorMsg);
			tryToFocus(view);
			result = 1;
		} else {
			view.clearFocus();
			view.setError(null);
			result = 0;
		}
		return result;
	}
	
	
	public static int setError(String errorMsg, Spinner view, ErrorDisplayableCustomArrayAdapter<?> adapter) {
		int result;		
		if (errorMsg != null && errorMsg.length() > 0) {			
			
			// The message is shown through the adapter rather than set on the spinner.
			adapter.setError(errorMsg);
			tryToFocus(view);
			result = 1;
		} else {
			view.clearFocus();
			adapter.setError(null);
			result = 0;
		}
		return result;
	}
	
	public static int setError(String errorMsg, MultiSpinner view) {
		int result;		
		if (errorMsg != null && errorMsg.length() > 0) {
						
			view.setError(errorMsg);
			tryToFocus(view);
			result = 1;
		} else {
			view.clearFocus();
			view.setError(null);
			result = 0;
		}
		return result;
	}
	
	/**
	 * Try to focus on the current view
	 */
	public static void tryToFocus(final View view) 
	{		
		// This is to make sure we focus only on the first
		// error message
		if (ErrorHandler.needsToRequestFocus) {
			
			ErrorHandler.needsToRequestFocus = false;
			
			// A view that is not focusable in touch mode would ignore requestFocus. The listener
			// turns this off again on the next focus change and posts clearFocus, so the view does
			// not keep focus.
			if (!view.isFocusableInTouchMode()) {
				view.setFocusableInTouchMode(true);
				view.setOnFocusChangeListener(new View.OnFocusChangeListener() {  
					@Override
					public void onFocusChange(final View v, boolean hasFocus) {  
						v.setFocusableInTouchMode(false);				 
						v.post(new Runnable() {			
							@Override
							public void run() {
								v.clearFocus();					
							}
						});			
					}  
				});	
			}
			
			// Posting runs the request later on the view's message queue, after the current event
			// handling.
			view.post(new Runnable() {
				
				@Override
				public void run() {
										
					view.requestFocus();					
				}
			});
		}
	}
}
