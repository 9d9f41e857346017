/*
 * Lists one directory at a time into a ListView and builds two small dialogs. listFolder fills
 * rowList with display rows and folderPaths with the matching paths at the same index, so a list
 * position maps straight to a file or folder. Outside the root, the first row is a ../ entry for
 * the parent. Folders always appear; files appear only when extensions is null or the name ends
 * with one of its entries. context and fileList must be set before listFolder, and
 * buildMessageDialog is one place that sets context.
 */
package com.seldetra.scantopdffree;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.yidong.pdf.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FileBrowser
{
  LayoutFactory widgetFactory;
  LinearLayout contentLayout;
  ListView fileList;
  ChoiceDialogHelper itemFactory;
  Context context;
  TextView messageView;

  public EditText fileNameInput;

  public CheckBox dontShowAgain;

  /**
   * Parallel to rowList: entry i is the path for row i, including the parent entry when one is
   * shown.
   */
  public List<String> folderPaths = null;
  public String rootPath = "/";
  public String currentPath = "/";
  /**
   * Suffix filter for files; null shows every file.
   */
  String[] extensions = null;
  String sortName = "";

  boolean showThumbnails = false;

  List rowList = null;
  Map currentRow;

  String sortLabel = "";
  EditText nameInput;
  String lastName;

  public FileBrowser()
  {
    this.widgetFactory = new LayoutFactory();
    this.itemFactory = new ChoiceDialogHelper();
    this.context = null;

    this.folderPaths = null;
    this.rootPath = "/";
    this.currentPath = "/";
    this.extensions = null;
    this.sortName = "";

    this.showThumbnails = false;

    this.rowList = null;
  }

  public final void listFolder(String currentPath)
  {
    this.currentPath = currentPath;
    this.showThumbnails = DataAll.getInstance().showImages;

    this.folderPaths = new ArrayList<String>();
    this.rowList = new ArrayList();

    File dir = new File(this.currentPath);
    // listFiles gives null for a path that cannot be listed, and Arrays.sort then throws out of
    // this method.
    File[] files = dir.listFiles();

    // sort them
    this.sortLabel = DataAll.getInstance().getSortName();
    // The sort label is stored before sorting, and the comparator is handed this browser.
    Arrays.sort(files, new FileNameComparator(this));

    if (!this.currentPath.equals("/")) {
      this.folderPaths.add(dir.getParent());
      this.currentRow = new HashMap();
      this.currentRow.put("line1", "../");
      this.currentRow.put("line2", "go one folder up");
      this.currentRow.put("img", android.R.drawable.ic_menu_revert);
      this.rowList.add(this.currentRow);
    }

    for (int i = 0; i < files.length; i++)
    {
      File file = files[i];
      if (file.isDirectory()) {
        this.folderPaths.add(file.getPath());

        this.currentRow = new HashMap();
        this.currentRow.put("line1", file.getName() + "/");
        String date = " (" + new SimpleDateFormat("yyyy-MM-dd").format(file.lastModified()) + ")";
        String size = "-";
        // Entry count for a folder. When listFiles returns null, the exception is caught and the
        // size stays "-".
        try {
          int count = file.listFiles().length;
          if (count == 1)
            size = count + " file";
          else
            size = count + " files";
        } catch (Exception e) {
        }
        this.currentRow.put("line2", size + date);
        this.currentRow.put("img", AppUtils.getFileIcon("folder"));
        this.rowList.add(this.currentRow);
      } else { String name = file.getName();
        if (this.extensions != null)
        {
          // The break stops at the first matching suffix, so a file matching two entries is listed
          // once.
          for (int i2 = 0; i2 < this.extensions.length; i2++)
          {
            if (file.getName().endsWith(this.extensions[i2]))
            {
              this.folderPaths.add(file.getPath());

              this.currentRow = new HashMap();
              this.currentRow.put("line1", name);
              String date = " (" + new SimpleDateFormat("yyyy-MM-dd").format(file.lastModified()) + ")";
              this.currentRow.put("line2", FileUtils.formatSize(file.length()) + date);
              // Thumbnails of 50 by 50 are loaded only for image suffixes and when showImages is
              // on; otherwise an icon is chosen by name. The suffix checks are case-sensitive.
              if (((name.endsWith(".jpg")) || (name.endsWith(".jpeg")) || (name.endsWith(".png")) || (name.endsWith(".bmp")) || (name.endsWith(".tiff")) || (name.endsWith(".gif"))) && (this.showThumbnails))
                this.currentRow.put("img", AppUtils.loadScaledBitmap(this.currentPath + "/" + name, 50, 50));
              else {
                this.currentRow.put("img", AppUtils.getFileIcon(name));
              }
              this.rowList.add(this.currentRow);

              break;
            }
          }
        }
        else
        {
          this.folderPaths.add(file.getPath());

          this.currentRow = new HashMap();
          this.currentRow.put("line1", name);
          String date = " (" + new SimpleDateFormat("yyyy-MM-dd").format(file.lastModified()) + ")";
          this.currentRow.put("line2", FileUtils.formatSize(file.length()) + date);
          if (((name.endsWith(".jpg")) || (name.endsWith(".jpeg")) || (name.endsWith(".png")) || (name.endsWith(".bmp")) || (name.endsWith(".tiff")) || (name.endsWith(".gif"))) && (this.showThumbnails))
            this.currentRow.put("img", AppUtils.loadScaledBitmap(this.currentPath + "/" + name, 50, 50));
          else {
            this.currentRow.put("img", AppUtils.getFileIcon(name));
          }
          this.rowList.add(this.currentRow);
        }
      }
    }

    // Built on this.context, which stays null from the constructor unless set earlier.
    SimpleAdapter adapter = new SimpleAdapter(
      this.context,
      this.rowList,
      R.layout.list_files,
      new String[] { "line1", "line2", "img" },
      new int[] { R.id.text1, R.id.text2, R.id.img });
    adapter.setViewBinder(new FileViewBinder(this));
    this.fileList.setAdapter(adapter);
  }

  public final AlertDialog.Builder buildFilenameDialog(Context context, String name)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle("Filename");

    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);

    // The field is kept in nameInput so its text can be read after the dialog is shown.
    this.nameInput = LayoutFactory.createEditText(context, name);
    this.nameInput.setMinimumWidth(400);
    layout.addView(this.nameInput);
    builder.setView(layout);

    return builder;
  }

  public final AlertDialog.Builder buildMessageDialog(Context context, String message)
  {
    // Stores the context that later listFolder calls use for their adapter.
    this.context = context;
    AlertDialog.Builder builder = new AlertDialog.Builder(context);

    LinearLayout messageLayout = new LinearLayout(context);
    messageLayout.setOrientation(LinearLayout.VERTICAL);

    LinearLayout dialogLayout = new LinearLayout(context);
    dialogLayout.setOrientation(LinearLayout.VERTICAL);

    // A ScrollView takes a single child, so the text and checkbox go into messageLayout first;
    // long messages then scroll.
    ScrollView scrollView = new ScrollView(context);
    TextView textView = new TextView(context);
    textView.setText(message);
    textView.setMinimumWidth(400);
    messageLayout.addView(textView);

    // Kept in dontShowAgain so its state can be read after the dialog closes.
    this.dontShowAgain = LayoutFactory.createCheckBox(context, "Don't show again.", false);
    messageLayout.addView(this.dontShowAgain);

    scrollView.addView(messageLayout);

    dialogLayout.addView(scrollView);
    builder.setView(dialogLayout);
    return builder;
  }
}
