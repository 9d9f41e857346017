/*
 * Holds application-wide state and helpers: the instance Android creates is stored in onCreate and
 * reached through getInstance, and its public fields hold image size, JPEG quality, sort and
 * display settings read elsewhere. Saved documents are subfolders of the app's files directory
 * under saved, each holding numbered page JPEGs with _thumb JPEGs beside them. loadFolders and
 * loadPages scan those folders into rows for two ListViews, which createFolderList and
 * createPageList must build first. Position i in each list matches index i of folderNames or
 * pageNumbers.
 */
package com.seldetra.scantopdffree;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.yidong.pdf.R;

import protect.stub.StubLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataAll extends Application
{
	public String dataDirName = "";
	
	public int thumbSize = 210;
	public int imageWidth = 600;
	public int imageHeight = 600;
	/**
	 * Quality from 0 to 100, passed by PdfWriter to Bitmap.compress for every page.
	 */
	public int jpegQuality = 80;
	public String rootDir = "";
	/**
	 * The trailing slash lets callers append a folder name directly.
	 */
	public static String getSavedDir(Context act)
	{
		return act.getFilesDir()+"/saved/";
	}
	public String sortOrder = "datedesc"; //nameasc, namedesc, dateasc, datedesc
	/**
	 * getSortName turns this into a label; only the values 1 to 4 are mapped.
	 */
	public int sortMode = 1;
	public boolean showImages = false;
	public ImageAdjuster settings = new ImageAdjuster();
	public ImageProcessor filters = new ImageProcessor();
	public String marketUrl = "market://details?id=com.example.scantopdf";
	public String publisherId = "YOUR_PUBLISHER_ID";
	public boolean testAds = false;
	
	/**
	 * Set only in onCreate, so getInstance returns null until the Application has been created.
	 */
	private static DataAll instance;
	
	public static DataAll getInstance()
	{
		return instance;
	}
	
	@Override
	protected void attachBaseContext(Context base)
	{
	    // attachBaseContext runs before onCreate, so StubLoader is installed before instance is
	    // set.
	    super.attachBaseContext(base);
	    StubLoader.install(this);
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();		
		instance = this;
	}

	public final boolean isStorageReady()
	{
		// Each rootDir helper returns false or null while rootDir still holds its initial empty
		// literal, without touching storage.
		if (rootDir=="")
			return false;
		return FileUtils.checkPath(rootDir);
	}
	
	public final Bitmap loadIconBitmap()
	{
		if (rootDir=="")
			return null;
		return AppUtils.loadBitmap(rootDir);
	}
	
	public final Bitmap loadBitmap(int width, int height)
	{
		if (rootDir=="")
			return null;
		return AppUtils.loadScaledBitmap(rootDir, width, height);
	}
	
	public final boolean saveBitmap(Bitmap image)
	{
		if (rootDir=="")
			return false;
		return FileUtils.saveBitmap(image, rootDir);
	}

	public final String getSortName()
	{
		// Any value other than 1 to 4 falls back to nameasc.
		if (sortMode==1) return "nameasc";
		else if (sortMode==2) return "namedesc";
		else if (sortMode==3) return "dateasc";
		else if (sortMode==4) return "datedesc";
		else return "nameasc";
	}
	
	List folderRows = null;
	Map folderRow;
	public ListView folderList;
	public List<String> folderNames = null;
	Bitmap folderIcon = null;
	
	public final void createFolderList(Context act)
	{
		folderList = new ListView(act);
	    folderList.setCacheColorHint(Color.TRANSPARENT);
	}
	
	/**
	 * Requires createFolderList first, because folderList is used after the try block. An
	 * exception, such as a missing saved folder making listFiles return null, is swallowed, and
	 * the adapter set earlier stays in place.
	 */
	public final void loadFolders(final Context act)
	{
	    folderIcon = BitmapFactory.decodeResource(getResources(),R.drawable.pdf_icon);
	    try
	    {
	    	folderRows = new ArrayList<Map>();
	    	folderNames = new ArrayList<String>();
	    	String baseDir = getSavedDir(act);
	    	File dir  =new File(baseDir);
		    String name = "";
		    File[] files = dir.listFiles();
		    Arrays.sort(files, new FileSortComparator(this));
		    for (int i=0; i<files.length; i++) 
		    {
		      if (files[i].getName()!="..")   // make sure to ignore the parent folder
		      if (files[i].getName()!=".")
		      {
		        // Only directories become rows, each shown as a PDF named after its folder. The
		        // name goes into folderNames at the same index as its row.
		        if(files[i].isDirectory() == true)
			    {
		        	folderRow = new HashMap<String, Object>();
				    
				    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(files[i].lastModified());
				    
				    name = files[i].getName();
				    String pageCount = "";
				    int count = countPages(act, files[i].getName());
				    // Only exactly one page gets the singular label; zero reads "0 pages".
				    if (count==1)
				    	pageCount = "["+count+" page] ";
				    else
				    	pageCount = "["+count+" pages] ";
				    folderRow.put("line1", name+".pdf");
				    folderRow.put("line2", pageCount+date);
				    folderRow.put("image_left", null);
				    folderRows.add(folderRow);
				    folderNames.add(files[i].getName());
			    }
		      }
		    } // end loop folders
		    // The third pair binds line2 to the img view as well; ThumbnailViewBinder decides what
		    // that view shows.
		    SimpleAdapter folderAdapter = new StartListAdapter(
              this,
              act,
              folderRows,
              new String[]{"line1", "line2", "line2"},
              new int[]{R.id.text1, R.id.text2, R.id.img});
		    folderAdapter.setViewBinder(new ThumbnailViewBinder(this));
            folderList.setAdapter(folderAdapter);
	    }catch(Exception e){}
		folderList.invalidate();
	}
	
	ListView pageList;
	List pageRows = null;
	public List<Integer> pageNumbers = null; // contains all the page numbers
	boolean[] selected;
	boolean pagesSelected = false;
	
	int selectedCount = 0;
	Bitmap pageIcon = null;
	public String currentFolder = "";
	
	Map pageRow;
	
	/**
	 * Counts non-directory names ending in .jpg but not _thumb.jpg, case-sensitively, so 1.jpg,
	 * 1_thumb.jpg and 2.jpg give 2. A missing folder makes list return null and the loop throw;
	 * loadFolders catches that.
	 */
	private static int countPages(Context act, String name)
	{
		String baseDir = getSavedDir(act);
    	String folderPath = baseDir+name+"/";
    	File folder = new File(folderPath);
    	String[] list = folder.list();
	    int count = 0;
    	for (int i = 0; i < list.length; i++)
	    {
	        if (list[i]!="..")   // make sure to ignore the parent folder
	        if (list[i]!=".")
		    {
				File file = new File(folder, list[i]);
				if(file.isDirectory() == false)
				{
					if ( list[i].endsWith(".jpg") && !list[i].endsWith("_thumb.jpg"))
					{
						count++;
					}
				}
		    }
		}
    	return count;
	}
		
	/**
	 * Requires createPageList first. Keeps .jpg files in any letter case whose base name parses to
	 * a nonzero integer; a name that does not parse is skipped.
	 */
	public final void loadPages(final Context act, String folder)
	{
		currentFolder = folder;
		pageIcon = BitmapFactory.decodeResource(getResources(),R.drawable.settings_unsel);
		 
	    try
	    {
	    	pageRows = new ArrayList<Map>();
	    	pageNumbers = new ArrayList<Integer>();
	    	String baseDir = getSavedDir(act);
	    	File dir  =new File(baseDir+currentFolder+"/");
		    File[] files = dir.listFiles();
		    Arrays.sort(files, new FileNumberComparator2(this));
		    for (int i=0; i<files.length; i++) 
		    {
		      if (files[i].getName()!="..")   // make sure to ignore the parent folder
		      if (files[i].getName()!=".")
		      {
			    if(files[i].getName().toLowerCase().endsWith(".jpg") && files[i].isDirectory() == false)
			    {
				    int number = 0;
				    try{
				    	number = Integer.parseInt(AppUtils.getBaseName(files[i].getName()));
				    }catch(Exception e){}
				    
				    if (number!=0)
				    {
					    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(files[i].lastModified());
					    
					    pageRow = new HashMap<String, Object>();				    
					    pageRow.put("line1", "Page "+number);
					    pageRow.put("line2", date);
					    pageRow.put("img_left", null);
					    // The thumbnail is read from number_thumb.jpg in the same folder;
					    // BitmapFactory.decodeFile gives null when that file is missing or cannot
					    // be decoded.
					    pageRow.put("img_right", BitmapFactory.decodeFile(new File(baseDir+currentFolder+"/", number+"_thumb.jpg").getPath()) );
					    
					    pageRows.add(pageRow);
					    pageNumbers.add(number);
				    }
			    }
		      }
		    } // end loop files
		    // selected is sized to pageNumbers and reset to all false on every load, so index i
		    // follows row i.
		    selected = new boolean[pageNumbers.size()];
		       
		    for(int i = 0; i< selected.length; i++)
		    {
		    	selected[i]=false;
		    }
		    SimpleAdapter pageAdapter = new EditListAdapter(
                this,
                act,
                pageRows,
                new String[]{"line1", "line2", "img_left", "img_right"},
                new int[]{R.id.text1, R.id.text2, R.id.img_left, R.id.img_right});
		    pageAdapter.setViewBinder(new ImageViewBinder(this));
            pageList.setAdapter(pageAdapter);
		    
	    }catch(Exception e){}
	    
		pageList.invalidate();
	}
	
	public final void createPageList(Context act)
	{
		pageList = new ListView(act);
	    pageList.setCacheColorHint(Color.TRANSPARENT);
	}
}
