/*
 * Lists the recordings saved as files in the recorder folder on external storage and lets the user
 * play, rename, delete or share them. onCreate builds the static fileNames list once from the
 * folder. Every later change goes both to the disk and to that list, which refreshList rebinds to
 * the screen. Tapping a row plays its file through the single static player. A long press opens a
 * context menu that onContextItemSelected handles: it stores the row's name in the static
 * selectedItem, where the dialog buttons read it later, and the player is freed when the activity
 * is destroyed.
 */
package com.dorrono;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.dorrono.constants.Constants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class GrabacionesActivity extends ListActivity {
	private final String logClass = "GrabacionesActivity";
	private ListView listGrabaciones = null;
	/**
	 * Static, so it outlives any one instance; it holds at most one player, which each tap
	 * replaces.
	 */
	public static MediaPlayer player = null;
	/**
	 * Recording names without their extension; the list adapter shows this list and the rename and
	 * delete handlers update it.
	 */
	public static ArrayList<String> fileNames = null;
	/**
	 * Set when a context item is chosen and read later when a dialog button is pressed, so both
	 * act on the row that was long-pressed.
	 */
	private static String selectedItem = null;
	
	/**
	 * Item ids that onContextItemSelected switches on through getItemId.
	 */
	protected static final int CONTEXTMENU_DELETEITEM = 0;
    protected static final int CONTEXTMENU_EDITITEM = 1;
    protected static final int CONTEXTMENU_SHAREITEM = 2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_grabaciones);
		
		listGrabaciones = getListView();
	    listGrabaciones.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
	    			@Override
	                public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
	                   menu.setHeaderTitle(R.string.context_grabaciones_title);
	                   // The order values are 0, 1 and 2 (Menu.FIRST is 1), so the menu lists
	                   // share first, then edit, then delete.
	                   menu.add(Menu.NONE, CONTEXTMENU_SHAREITEM, Menu.NONE, R.string.context_grabaciones_compartir);
	                   menu.add(Menu.FIRST, CONTEXTMENU_EDITITEM, Menu.FIRST, R.string.context_grabaciones_editar);
	                   menu.add(Menu.FIRST+1, CONTEXTMENU_DELETEITEM, Menu.FIRST+1, R.string.context_grabaciones_borrar);
	    			}
	            }
	    );
	    
	    // Generate a list from the content of the folder
	    String filepath = Environment.getExternalStorageDirectory().getPath();
	    File dir = new File(filepath, Constants.AUDIO_RECORDER_FOLDER);
	    if(!dir.exists()){
	    	dir.mkdirs();
	    }
	    File[] filelist = dir.listFiles();
	    
	    fileNames = new ArrayList<String>();
	    // listFiles() gives null when the folder can't be read, as when storage is unmounted.
	    for(int i = 0; filelist != null && i < filelist.length; i++){
	    	File file = filelist[i];
	    	if(file.getName().endsWith(Constants.AUDIO_RECORDER_FILE_EXT_WAV)){
	    		// Drops the last four characters, so with a four-character extension such as .wav
	    		// a file take1.wav lists as take1.
	    		fileNames.add(file.getName().substring(0,file.getName().length() - 4));
	    	}
	    }   
	}
	
	@Override
	public void onResume() {
		// Rebinding here makes the screen show fileNames as it stands each time the activity comes
		// back to the front.
		refreshList();
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// The player is released with the screen that started it.
		if(player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}
	
	@Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
  
		// This local shadows the static selectedItem, so a tap leaves the context-menu selection
		// unchanged.
		String selectedItem = (String) getListView().getItemAtPosition(position);
		
		String filepath = Environment.getExternalStorageDirectory().getPath();
	    File file = new File(filepath, Constants.AUDIO_RECORDER_FOLDER);
		// Rebuilds the full path from the shown name by putting back the extension that onCreate
		// stripped.
		String selectedFileName = file.getAbsolutePath() + "/" + selectedItem + Constants.AUDIO_RECORDER_FILE_EXT_WAV;
		
	    Log.i(logClass, "Selected file: " +  selectedFileName);
	    
	    try {
	    	// Only one recording plays at a time. A player that fails is released and the user told.
	    	if(player != null) {
	    		player.stop();
	    		player.release();
	    	}
	        player = new MediaPlayer();
	        player.setDataSource(selectedFileName);
			// prepare() runs synchronously, so a missing or unreadable file throws here and lands
			// in the catch before start.
			player.prepare();
			player.start();
	    }catch (Exception e) {
			e.printStackTrace();
			player.release();
			player = null;
			Toast toast = Toast.makeText(getApplicationContext(), R.string.grabaciones_reproducir_error, Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.show();
	    }
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem aItem) {
	    AdapterView.AdapterContextMenuInfo info =
	    		(AdapterView.AdapterContextMenuInfo) aItem.getMenuInfo();

	    // Get the item selected
	    selectedItem = (String) getListView().getAdapter().getItem(info.position);
	    
	    switch (aItem.getItemId()) {
	        case CONTEXTMENU_DELETEITEM:
	        	// Ask the user if he wants to delete
	        	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        	builder.setCancelable(true);
	        	// The recording's name fills the first placeholder of the confirmation text.
	        	builder.setMessage(String.format(
	        			getResources().getString(R.string.grabaciones_eliminar_title), selectedItem, 0));
	        	builder.setInverseBackgroundForced(true);
	        	 
	        	builder.setPositiveButton(R.string.boton_si, new DialogInterface.OnClickListener() {
	        	    public void onClick(DialogInterface dialog, int which) {
	        	    	// Removes the first entry equal to the name, once its file is gone.
	        	    	if(deleteSelectedFile(selectedItem)) {
	        	    		fileNames.remove(selectedItem);
	        	    	}
	        	    	// Runs even when the delete fails, and the entry then stays in the list.
	        	    	refreshList();
	        	    	dialog.dismiss();
	        	    }
	        	});
        	 
	        	builder.setNegativeButton(R.string.boton_no, new DialogInterface.OnClickListener() {
	        	    public void onClick(DialogInterface dialog, int which) {
	        	    	dialog.dismiss();
	        	    }
	        	});
	        	builder.create().show();
	        	return true;
	        case CONTEXTMENU_EDITITEM:
	        	// Ask the user for a new name (a text field with selected name)
	        	AlertDialog.Builder builderE = new AlertDialog.Builder(this);
	        	final EditText newNameText = new EditText(this);
	        	newNameText.setText(selectedItem);
	        	newNameText.selectAll();
	        	builderE.setView(newNameText);
	        	builderE.setCancelable(true);
	        	builderE.setTitle(R.string.grabaciones_editar_title);
	        	builderE.setInverseBackgroundForced(true);
	        	 
	        	builderE.setPositiveButton(R.string.boton_aceptar, new DialogInterface.OnClickListener() {
	        	    public void onClick(DialogInterface dialog, int which) {
	        	    	String newNameValue = newNameText.getText().toString().trim();
	        	    	boolean completed = renameSelectedFile(selectedItem, newNameValue);
	        	    	if(completed) {
	        	    		// The new name is appended, so a renamed recording moves to the end of
	        	    		// the list.
	        	    		fileNames.remove(selectedItem);
	        	    		fileNames.add(newNameValue);
	        	    		refreshList();
	        	    	} else {
	        	    		Toast toast = Toast.makeText(getApplicationContext(), R.string.grabaciones_editar_error, Toast.LENGTH_LONG);
    	    				toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    	    				toast.show();	
	        	    	}
	        	    	dialog.dismiss();
	        	    }
	        	});
        	 
	        	builderE.setNegativeButton(R.string.boton_cancelar, new DialogInterface.OnClickListener() {
	        	    public void onClick(DialogInterface dialog, int which) {
	        	    	dialog.dismiss();
	        	    }
	        	});
	        	AlertDialog alert = builderE.create();
	        	// Keeps the keyboard open, so the user can type over the preselected name at once.
	        	alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	        	alert.show();
	        	return true;
	        case CONTEXTMENU_SHAREITEM:
	        	Intent sharingIntent = new Intent(Intent.ACTION_SEND);     
	        	
	        	// A content URI of GrabacionesProvider; ACTION_SEND grants the app picked in the chooser its reading.
	        	Uri fileUri = Uri.parse("content://" + GrabacionesProvider.AUTHORITY + "/" + Uri.encode(selectedItem + Constants.AUDIO_RECORDER_FILE_EXT_WAV));

	        	sharingIntent.setType("audio/wav");
	        	sharingIntent.putExtra(Intent.EXTRA_STREAM,fileUri);
	        	startActivity(Intent.createChooser(sharingIntent, getString(R.string.context_grabaciones_compartir_msg)));
	        	
	        	return true;
	    }
    	// Ids not handled here return false, so the framework may pass the item on to other
    	// handlers.
    	return false;
	}
	
	private void refreshList() {
		// Each call makes a new adapter over the same fileNames list, so the rows match the list
		// as it is at that moment.
		setListAdapter(new ArrayAdapter<String>(this, R.layout.item_grabacion, fileNames));
	}
	
	
	private boolean deleteSelectedFile(String selectedItem) {
	    String filepath = Environment.getExternalStorageDirectory().getPath();
	    File file = new File(filepath, Constants.AUDIO_RECORDER_FOLDER);
		String selectedFileName = file.getAbsolutePath() + "/" + selectedItem + Constants.AUDIO_RECORDER_FILE_EXT_WAV;
		File selectedFile = new File(selectedFileName);
		// Returns false when the file is absent or can't be removed, and the caller then keeps the
		// list entry.
		return selectedFile.delete();
	}
	
	private boolean renameSelectedFile(String selectedItem, String newName) {
		boolean renamed = false;
		String filepath = Environment.getExternalStorageDirectory().getPath();
	    File file = new File(filepath, Constants.AUDIO_RECORDER_FOLDER);
		String selectedFileName = file.getAbsolutePath() + "/" + selectedItem + Constants.AUDIO_RECORDER_FILE_EXT_WAV;
		// The name comes trimmed, so the new path and the list entry agree.
		String newFileName = file.getAbsolutePath() + "/" + newName.trim() + Constants.AUDIO_RECORDER_FILE_EXT_WAV;
		if(isValidFileName(newFileName)) {
			File selectedFile = new File(selectedFileName);
			File newFile = new File(newFileName);
			// Won't overwrite an existing recording and rejects an empty name. With an empty name
			// the path is just the folder, a slash and the extension.
			if(!(newFile.exists()) && !newName.equals("")) {
				renamed = selectedFile.renameTo(newFile);
			}
		}
		return renamed;
	}
	
	/**
	 * Decides by trying to create the file, and an IOException marks the name invalid. A file the
	 * probe creates is deleted at once. A file that already existed makes createNewFile return
	 * false and is left alone, and the name still counts as valid.
	 */
	public boolean isValidFileName(String aFileName) {
	    File aFile = new File(aFileName);
	    boolean isValid = true;
	    try {
	        if (aFile.createNewFile()) {
	            aFile.delete();
	        }
	    } catch (IOException e) {
	        isValid = false;
	    }
	    return isValid;
	}
}
