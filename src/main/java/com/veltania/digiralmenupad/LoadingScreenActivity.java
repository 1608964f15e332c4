package com.veltania.digiralmenupad;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.veltania.database.CategoryLanguageManager;
import com.veltania.database.CategoryManager;
import com.veltania.database.DataBaseHelper;
import com.veltania.database.EventLanguageManager;
import com.veltania.database.EventManager;
import com.veltania.database.FeedbackLanguagesManager;
import com.veltania.database.FeedbacksManager;
import com.veltania.database.FoodItemImagesManager;
import com.veltania.database.FoodItemLanguageManager;
import com.veltania.database.FoodItemManager;
import com.veltania.database.FoodItemSizesManager;
import com.veltania.database.FoodModifierSizeManager;
import com.veltania.database.FoodModifiersManager;
import com.veltania.database.LanguagesManager;
import com.veltania.database.LocationsManager;
import com.veltania.database.ModifierGroupLanguageManager;
import com.veltania.database.ModifierGroupManager;
import com.veltania.database.ModifierMasterLanguageManager;
import com.veltania.database.ModifierMasterManager;
import com.veltania.database.RegionsManager;
import com.veltania.database.RestaurantManager;
import com.veltania.database.TableSelectionManager;
import com.veltania.database.ThemeManager;
import com.veltania.database.TypesManager;
import com.veltania.models.CategoryLanguageModel;
import com.veltania.models.CategoryModel;
import com.veltania.models.EventLanguagesModel;
import com.veltania.models.EventModel;
import com.veltania.models.FeedbackLanguagesModel;
import com.veltania.models.FeedbacksModel;
import com.veltania.models.FoodItemImagesModel;
import com.veltania.models.FoodItemSizesModel;
import com.veltania.models.FoodItemsLanguageModel;
import com.veltania.models.FoodItemsModel;
import com.veltania.models.FoodModifierSizesModel;
import com.veltania.models.FoodModifiers;
import com.veltania.models.ImagesDownloadModel;
import com.veltania.models.LanguagesModel;
import com.veltania.models.LocationsModel;
import com.veltania.models.ModifierGroupLanguageModel;
import com.veltania.models.ModifierGroupModel;
import com.veltania.models.ModifierMasterLanguageModel;
import com.veltania.models.ModifierMasterModel;
import com.veltania.models.RegionsModel;
import com.veltania.models.RestaurantModel;
import com.veltania.models.TableSelectionModel;
import com.veltania.models.ThemeModel;
import com.veltania.models.TypeModel;
import com.veltania.utility.Constants;
import com.veltania.utility.UtilityMethods;
import com.veltania.webservices.RestService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Gets all data from server in following sequence
 * i. categories by categories service and handler
 * ii. locations by locations service and handler
 * iii. foodItem data by foodItem service nad handler
 * iv. the remaining tables, each by its own service and handler
 * v. download images and videos collected along the way
 * vi. sets flage in preference and launches menu activity
 */
 
public class LoadingScreenActivity extends Activity {

	public static boolean stopService = false;
	boolean flagForInternet = false;

	int countDownload;
	int percentage = 0;
	int success;
	TextView table_name;
	TextView images;
	TextView percent;
	String link;
	private Gson gson;
	int loc_id = 0;
	boolean firstExecute = true;
	// service for calling REST webservice
	private RestService categoriesService;

	private List<ImagesDownloadModel> imagesDownloadModel;
	
	@Override
	protected void onResume() {
		super.onResume();
		// flagForInternet is true only after StartFunction found no network, so coming back to
		// this activity retries the whole load. After a request has been started it stays false,
		// and resuming does not start a second chain.
		if (flagForInternet) {
			StartFunction();
		}
	}

	/**
	 * Called when OS first launches this activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, otherwise Android throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loading_screen);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		table_name = findViewById(R.id.table_name);
		images = findViewById(R.id.images);
		percent = findViewById(R.id.percent);

		// Constants is constructed only while BASE_URL is still null. The object is not kept, so
		// only what its constructor does takes effect. The "demo" preference selects the demo
		// host; otherwise the saved vendor name is passed.
		if (Constants.BASE_URL == null) {
			if (UtilityMethods.GetPreferences("demo", getApplicationContext())) {
				new Constants("http://demo-menu.example/");
			} else {
				String url = UtilityMethods.GetVendorName("VendorName",
						getApplicationContext());
				new Constants(url);
			}
		}
		StartFunction();

	}

	public void StartFunction() {
		// checks whether data is already downalaoded or not
		if (UtilityMethods.GetPreferences("isDataDownloaded",
				getApplicationContext())) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
			Log.d("called", "s");
		} else {
			// Initializes list of images and videos to download
			imagesDownloadModel = new ArrayList<ImagesDownloadModel>();
			Log.d("called", "oncreate");
			// keeps the screen on and shows the activity over the screen lock
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
					| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
					| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// gets default location id
			loc_id = UtilityMethods.GetStringPref("loc_id",
					getApplicationContext()).equals("") ? 0
							: Integer.parseInt(UtilityMethods.GetStringPref(
									"loc_id", getApplicationContext()));
			// gets the specifed DB by name and copy from assets folder if file
			// doesnt exists
			DataBaseHelper myDbHelper = new DataBaseHelper(this);
			try {
				// A failure here is only printed, and the load continues to the network check
				// below.
				myDbHelper.createDataBase();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			// checks internet connectivity
			if (isNetworkAvailable()) {
				// The flag is cleared before the request so that a later onResume does not start
				// another chain on top of this one.
				flagForInternet = false;
				// checks authorization for calling service
				if (UtilityMethods.GetPreferences("isUserAuthorized",
						getApplicationContext())) {
					Log.d("test", "data");
					categoriesService = new RestService(categoriesHandler,
							this, Constants.WEBSERVICE_URL_LIVE, 1);
				} else {
					categoriesService = new RestService(categoriesHandler,
							this, Constants.WEBSERVICE_URL, 1);
				}
				// The categories, modifier group, modifier master, food modifier and food modifier
				// size requests send loc_id. The other tables are fetched without it.
				categoriesService.addParam("tableName",
						Constants.CATEGORY_TABLE_NAME);
				categoriesService.addParam("loc_id", loc_id + "");
				categoriesService.addHeader("Content-Type", "application/json");
				categoriesService.execute();
			} else {
				// No request is sent in this case. The flag makes the next onResume call
				// StartFunction again.
				flagForInternet = true;
				UtilityMethods.showNetworkAlert(this);
			}
		}
	}

	/**
	 * Categories handler which will get the data from categories service data
	 * and insert it into the DB
	 */
	private final Handler categoriesHandler = new Handler() {

		// The Handler is created with no Looper argument while the activity is constructed, so it
		// is bound to the main thread. This and every other handleMessage here runs on the main
		// thread, including JSON parsing and database inserts. Each handler starts the next
		// table's request only after its own inserts, so the tables load strictly one after
		// another in the order given in the class comment.
		public void handleMessage(final Message msg) {
			Log.d("rest", "start");
			table_name.setText("Categories Data");
			// Each handler builds its own Gson with this date pattern and stores it in the shared
			// gson field, replacing the previous one. The pattern is month/day/two-digit year with
			// 12-hour time and an AM/PM marker.
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			CategoryModel[] rowArray;
			// get the parsed json and converts it into Category Model array
			// Form will look like following
			// [{}{}{}{}{}{}{}]
			rowArray = gson.fromJson(getParsedJson(msg.toString()),
					CategoryModel[].class);
			List<CategoryModel> rowList = new ArrayList<CategoryModel>(
					java.util.Arrays.asList(rowArray));
			for (int j = 0; j < rowList.size(); j++) {
				// get the single category model
				CategoryModel categoryModel = rowList.get(j);
				Log.e("Category URL = ", categoryModel.getCategoryUrl());
				Log.e("Picture URL = ", categoryModel.getBg_picture());
				String categoryUrl = categoryModel.getCategoryUrl();
				String categoryUrl2 = categoryModel.getCategoryUrl();
				// adds the category image name into the download image
				// array list
				if (categoryUrl2.contains("../")) {
					// replace() removes every "../", not only a leading one, so "../a/../b.png"
					// becomes "a/b.png".
					categoryUrl2 = categoryUrl2.replace("../", "");
				}
				// The file name comes from the raw URL, while the download URL below uses the copy
				// with "../" stripped. Example: "../uploads/cat/pizza.png" gives f_name
				// "pizza.png" and the download URL BASE_URL + "uploads/cat/pizza.png". A URL with
				// no '/' yields the whole string, and one ending in '/' yields "".
				String f_name = categoryUrl.substring(categoryUrl
						.lastIndexOf('/') + 1);
				// The stored path must match where DownloadImages writes, which is
				// getImageLocalPath() + "/" + name, here BASELOCALPATH + "categories" + "/" +
				// f_name. Changing one without the other leaves the database pointing at a file
				// that is never written.
				categoryModel.setCategoryLocalPath(Constants.BASELOCALPATH
						+ "categories/" + f_name);
				ImagesDownloadModel ob = new ImagesDownloadModel();
				ob.setDirName("categories");
				ob.setImageName(f_name);
				ob.setImageUrl(Constants.BASE_URL + categoryUrl2);
				ob.setImageLocalPath(Constants.BASELOCALPATH + "categories");
				imagesDownloadModel.add(ob);
				String bgPicture = categoryModel.getBg_picture();
				String bgPicture2 = categoryModel.getBg_picture();

				Log.e("bgPicture URL = ", categoryModel.getBg_picture());
				// adds the category background image name into the download
				// image array list
				if (bgPicture2.contains("../")) {
					bgPicture2 = bgPicture2.replace("../", "");
				}
				f_name = bgPicture.substring(bgPicture.lastIndexOf('/') + 1);
				// sets the local path of the background image
				categoryModel.setBg_picture(Constants.BASELOCALPATH
						+ "categories/" + f_name);
				ob = new ImagesDownloadModel();
				ob.setDirName("categories");
				ob.setImageName(f_name);
				ob.setImageUrl(Constants.BASE_URL + bgPicture2);
				ob.setImageLocalPath(Constants.BASELOCALPATH + "categories");
				imagesDownloadModel.add(ob);
				CategoryManager cm = new CategoryManager(
						getApplicationContext());
				cm.insertCategory(categoryModel);
			}
			// gets the authorization flag from pereference an call
			// appropiate service
			// for LOcations
			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService locationService = new RestService(
						locationsHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				locationService.addParam("tableName",
						Constants.LOCATIONS_TABLE_NAME);
				locationService.addHeader("Content-Type",
						"application/json");
				locationService.execute();
			} else {
				RestService locationService = new RestService(
						locationsHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				locationService.addParam("tableName",
						Constants.LOCATIONS_TABLE_NAME);
				locationService.addHeader("Content-Type",
						"application/json");
				locationService.execute();
			}

		}

	};

	/**
	 * Locations handler which will get the data from locations service data and
	 * insert it into the DB
	 */
	private final Handler locationsHandler = new Handler() {

		public void handleMessage(final Message msg) {
			Log.d("rest", "start");
			table_name.setText("Locations Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			LocationsModel[] rowArray;
			// converts the json into Locations array
			rowArray = gson.fromJson(getParsedJson(msg.toString()),
					LocationsModel[].class);
			List<LocationsModel> rowList = new ArrayList<LocationsModel>(
					java.util.Arrays.asList(rowArray));
			for (int j = 0; j < rowList.size(); j++) {
				// get the single location object
				LocationsModel locationModel = rowList.get(j);

				// sets the local location for breakfast log and adds to the
				// downlaod image arraylist
				String logo_url = locationModel.getBreakfast_logo();
				String logo_url2 = locationModel.getBreakfast_logo();
				if (logo_url2.contains("../")) {
					logo_url2 = logo_url2.replace("../", "");
				}
				String f_name = logo_url.substring(logo_url
						.lastIndexOf('/') + 1);
				// An empty file name clears the stored logo instead of storing a bare directory
				// path. This happens when the URL is empty or ends in '/'. The download entry
				// below is queued either way.
				if (f_name.equals("")) {
					locationModel.setBreakfast_logo("");
				} else {
					locationModel.setBreakfast_logo(Constants.BASELOCALPATH
							+ "/" + f_name);
				}
				// Location logos get no directory name. They are written straight into
				// BASELOCALPATH, which matches the BASELOCALPATH + "/" + f_name path stored above.
				ImagesDownloadModel ob = new ImagesDownloadModel();
				ob.setImageName(f_name);
				ob.setImageUrl(Constants.BASE_URL + logo_url2);
				ob.setImageLocalPath(Constants.BASELOCALPATH);
				imagesDownloadModel.add(ob);

				// sets the local location for lunch log and adds to the
				// downlaod image arraylist
				logo_url = locationModel.getLunch_logo();
				logo_url2 = locationModel.getLunch_logo();
				if (logo_url2.contains("../")) {
					logo_url2 = logo_url2.replace("../", "");
				}
				f_name = logo_url.substring(logo_url.lastIndexOf('/') + 1);
				if (f_name.equals("")) {
					locationModel.setLunch_logo("");
				} else {
					locationModel.setLunch_logo(Constants.BASELOCALPATH
							+ "/" + f_name);
				}
				ob = new ImagesDownloadModel();
				ob.setImageName(f_name);
				ob.setImageUrl(Constants.BASE_URL + logo_url2);
				ob.setImageLocalPath(Constants.BASELOCALPATH);
				imagesDownloadModel.add(ob);
				// sets the local location for dinner log and adds to the
				// downlaod image arraylist
				logo_url = locationModel.getDinner_logo();
				logo_url2 = locationModel.getDinner_logo();
				if (logo_url2.contains("../")) {
					logo_url2 = logo_url2.replace("../", "");
				}
				f_name = logo_url.substring(logo_url.lastIndexOf('/') + 1);
				if (f_name.equals("")) {
					locationModel.setDinner_logo("");
				} else {
					locationModel.setDinner_logo(Constants.BASELOCALPATH
							+ "/" + f_name);
				}
				ob = new ImagesDownloadModel();
				ob.setImageName(f_name);
				ob.setImageUrl(Constants.BASE_URL + logo_url2);
				ob.setImageLocalPath(Constants.BASELOCALPATH);
				imagesDownloadModel.add(ob);
				LocationsManager cm = new LocationsManager(
						getApplicationContext());
				cm.insertLocations(locationModel);
			}
			// gets the authorization flag from pereference an call
			// appropiate service
			// for Food items
			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService foodItemService = new RestService(
						foodItemhandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				foodItemService.addParam("tableName",
						Constants.FOODITEM_TABLE_NAME);
				foodItemService.addHeader("Content-Type",
						"application/json");
				foodItemService.execute();
			} else {
				RestService foodItemService = new RestService(
						foodItemhandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				foodItemService.addParam("tableName",
						Constants.FOODITEM_TABLE_NAME);
				foodItemService.addHeader("Content-Type",
						"application/json");
				foodItemService.execute();
			}

		}

	};

	/**
	 * Food items handler which will get the data from Food items service data
	 * and insert it into the DB
	 */
	private final Handler foodItemhandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Food items Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			FoodItemsModel[] rowArray;
			Log.d("mmm", msg.toString());
			// converts the json into FoodItem array
			rowArray = gson.fromJson(getParsedJson(msg.toString()),
					FoodItemsModel[].class);
			List<FoodItemsModel> rowList = new ArrayList<FoodItemsModel>(
					java.util.Arrays.asList(rowArray));
			FoodItemManager foodItemManager = new FoodItemManager(
					LoadingScreenActivity.this);
			for (int j = 0; j < rowList.size(); j++) {
				FoodItemsModel foodItem = rowList.get(j);
				// logs the food item url
				Log.e("Food Item URL = ", foodItem.getFoodItemURL()
						+ foodItem.getFoodItemName()
						+ foodItem.getFoodItemId());
				// sets the local location for food items
				String url = foodItem.getFoodItemURL();
				String url2 = foodItem.getFoodItemURL();
				if (url2.contains("../")) {
					url2 = url2.replace("../", "");
				}
				// Only the local path of the item picture is set here; this handler queues no
				// download for it. Files under "fooditems" are queued by the food item images
				// handler.
				String urlName = url.substring(url.lastIndexOf('/') + 1);
				foodItem.setFoodItemLocalPath(Constants.BASELOCALPATH
						+ "fooditems/" + urlName);
				url = foodItem.getVideoUrl();
				url2 = foodItem.getVideoUrl();
				// sets the local location for food items video and adds to
				// the downlaod image arraylist
				Log.e("Video URL = ", foodItem.getVideoUrl());

				if (url2.contains("../")) {
					url2 = url2.replace("../", "");
				}

				urlName = url.substring(url.lastIndexOf('/') + 1);
				foodItem.setVideoVideoLocalPath(Constants.BASELOCALPATH
						+ "videos/" + urlName);
				// The video is marked as downloaded before any download runs, even when the video
				// URL is empty.
				foodItem.setVideo_downloaded(1);
				ImagesDownloadModel ob = new ImagesDownloadModel();
				ob.setDirName("videos");
				ob.setImageName(urlName);
				ob.setImageUrl(Constants.BASE_URL + url2);
				ob.setImageLocalPath(Constants.BASELOCALPATH + "videos");
				// An empty video URL is not queued, but the stored video path above is still set
				// and ends in "videos/".
				if (!(foodItem.getVideoUrl().equals(""))) {
					imagesDownloadModel.add(ob);
				}

				foodItemManager.insertFoodItem(foodItem);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for Types
			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService typeService = new RestService(typesHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				typeService.addParam("tableName", Constants.TYPES_TABLE_NAME);
				typeService.addHeader("Content-Type", "application/json");
				typeService.execute();
			} else {
				RestService typeService = new RestService(typesHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				typeService.addParam("tableName", Constants.TYPES_TABLE_NAME);
				typeService.addHeader("Content-Type", "application/json");
				typeService.execute();
			}

		}

	};

	/**
	 * Types handler which will get the data from types service data and
	 * insert it into the DB
	 */
	private final Handler typesHandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Types Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			TypeModel[] rowArray;

			// converts the json into Type array
			rowArray = gson.fromJson(getParsedJson(msg.toString()),
					TypeModel[].class);
			List<TypeModel> rowList = new ArrayList<TypeModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				TypeModel typeModel = rowList.get(j);
				TypesManager ym = new TypesManager(LoadingScreenActivity.this);
				ym.insertTypes(typeModel);

			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for regions
			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService regionsService = new RestService(regionsHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				regionsService.addParam("tableName", Constants.REGIONS_TABLE_NAME);
				regionsService.addHeader("Content-Type", "application/json");
				regionsService.execute();
			} else {
				RestService regionsService = new RestService(regionsHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				regionsService.addParam("tableName", Constants.REGIONS_TABLE_NAME);
				regionsService.addHeader("Content-Type", "application/json");
				regionsService.execute();
			}

		}

	};

	/**
	 * Regions handler which will get the data from regions service data and
	 * insert it into the DB
	 */
	private final Handler regionsHandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Regions Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			RegionsModel[] rowArray;

			// converts the json into Regions array
			rowArray = gson.fromJson(getParsedJson(msg.toString()),
					RegionsModel[].class);
			List<RegionsModel> rowList = new ArrayList<RegionsModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				RegionsModel regionsModel = rowList.get(j);
				RegionsManager rm = new RegionsManager(LoadingScreenActivity.this);
				rm.insertRegions(regionsModel);

			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for Food item size
			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService foodItemSizeService = new RestService(
						foodItemSizehandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				foodItemSizeService.addParam("tableName",
						Constants.FOODITEMSIZE_TABLE_NAME);
				foodItemSizeService.addHeader("Content-Type",
						"application/json");
				foodItemSizeService.execute();
			} else {
				RestService foodItemSizeService = new RestService(
						foodItemSizehandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				foodItemSizeService.addParam("tableName",
						Constants.FOODITEMSIZE_TABLE_NAME);
				foodItemSizeService.addHeader("Content-Type",
						"application/json");
				foodItemSizeService.execute();
			}

		}

	};

	/**
	 * Food items size handler which will get the data from Food items size
	 * service data and insert it into the DB
	 */
	private final Handler foodItemSizehandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Item Sizes Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			FoodItemSizesModel[] rowArray;
			List<FoodItemSizesModel> rowList = new ArrayList<FoodItemSizesModel>();

			Log.d("aaaa",
					getParsedJson(msg.toString()).toString());
			// A malformed number (Gson throws NumberFormatException, or JsonSyntaxException wrapping
			// it) leaves the list empty: no sizes are inserted, and the chain still moves on to the
			// tables request.
			try {
				// converts the json into FoodItemSizes array
				rowArray = gson.fromJson(
						getParsedJson(msg.toString()),
						FoodItemSizesModel[].class);
				rowList = new ArrayList<FoodItemSizesModel>(
						java.util.Arrays.asList(rowArray));
			} catch (NumberFormatException | JsonSyntaxException e) {
				Log.d("errr", "errr");
			}
			FoodItemSizesManager ym = new FoodItemSizesManager(LoadingScreenActivity.this);

			for (int j = 0; j < rowList.size(); j++) {
				FoodItemSizesModel fm = rowList.get(j);
				ym.insertFoodItemSizes(fm);

			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for Tables
			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService service = new RestService(tableHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				// The table name is passed here as the literal "tables", not as a Constants field.
				service.addParam("tableName", "tables");
				service.addHeader("Content-Type", "application/json");
				service.execute();
			} else {
				RestService service = new RestService(tableHandler,
						LoadingScreenActivity.this, Constants.WEBSERVICE_URL, 1);
				service.addParam("tableName", "tables");
				service.addHeader("Content-Type", "application/json");
				service.execute();
			}
		}

	};

	/**
	 * Table handler which will get the data from tables service data and
	 * insert it into the DB
	 */
	private final Handler tableHandler = new Handler() {

		public void handleMessage(final Message msg) {
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			TableSelectionModel[] rowArray;

			// converts the json into table array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					TableSelectionModel[].class);
			List<TableSelectionModel> rowList = new ArrayList<TableSelectionModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				TableSelectionModel fm = rowList.get(j);
				TableSelectionManager ym = new TableSelectionManager(LoadingScreenActivity.this);
				ym.insertTableSelection(fm);

			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for Modifier group
			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService modifierGroupservice = new RestService(
						modifierGroupHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				modifierGroupservice.addParam("tableName",
						Constants.MODIFIER_GROUP_TABLE_NAME);
				modifierGroupservice.addParam("loc_id", loc_id + "");
				modifierGroupservice.addHeader("Content-Type",
						"application/json");
				modifierGroupservice.execute();
			} else {
				RestService modifierGroupservice = new RestService(
						modifierGroupHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				modifierGroupservice.addParam("tableName",
						Constants.MODIFIER_GROUP_TABLE_NAME);
				modifierGroupservice.addParam("loc_id", loc_id + "");
				modifierGroupservice.addHeader("Content-Type",
						"application/json");
				modifierGroupservice.execute();
			}

		}

	};

	/**
	 * Modifier group handler which will get the data from Modifier group
	 * service data and insert it into the DB
	 */
	private final Handler modifierGroupHandler = new Handler() {

		public void handleMessage(final Message msg) {
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			ModifierGroupModel[] rowArray;

			// converts the json into ModifierGroup array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					ModifierGroupModel[].class);
			List<ModifierGroupModel> rowList = new ArrayList<ModifierGroupModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				ModifierGroupModel fm = rowList.get(j);
				ModifierGroupManager ym = new ModifierGroupManager(LoadingScreenActivity.this);
				ym.insertModifierGroup(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for Modifier master
			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService modifierMasterService = new RestService(
						modifierMasterHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				modifierMasterService.addParam("tableName",
						Constants.MODIFIER_Master_TABLE_NAME);
				modifierMasterService.addParam("loc_id", loc_id + "");
				modifierMasterService.addHeader("Content-Type",
						"application/json");
				modifierMasterService.execute();
			} else {
				RestService modifierMasterService = new RestService(
						modifierMasterHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				modifierMasterService.addParam("tableName",
						Constants.MODIFIER_Master_TABLE_NAME);
				modifierMasterService.addParam("loc_id", loc_id + "");
				modifierMasterService.addHeader("Content-Type",
						"application/json");
				modifierMasterService.execute();
			}

		}

	};
	/**
	 * Modifier Master handler which will get the data from Modifier master
	 * service data and insert it into the DB
	 */
	private final Handler modifierMasterHandler = new Handler() {

		public void handleMessage(final Message msg) {
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			ModifierMasterModel[] rowArray;

			// converts the json into ModifierMaster array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					ModifierMasterModel[].class);
			List<ModifierMasterModel> rowList = new ArrayList<ModifierMasterModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				ModifierMasterModel fm = rowList.get(j);
				ModifierMasterManager ym = new ModifierMasterManager(LoadingScreenActivity.this);
				ym.insertModifierMaster(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for Food Modifiers
			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService foodModifierService = new RestService(
						foodModifierHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				foodModifierService.addParam("tableName",
						Constants.FOOD_MODIFIERS_TABLE_NAME);
				foodModifierService.addParam("loc_id", loc_id + "");
				foodModifierService.addHeader("Content-Type",
						"application/json");
				foodModifierService.execute();
			} else {
				RestService foodModifierService = new RestService(
						foodModifierHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				foodModifierService.addParam("tableName",
						Constants.FOOD_MODIFIERS_TABLE_NAME);
				foodModifierService.addParam("loc_id", loc_id + "");
				foodModifierService.addHeader("Content-Type",
						"application/json");
				foodModifierService.execute();
			}

		}
	};
	/**
	 * Food modifier handler which will get the data from Food modifier service
	 * data and insert it into the DB
	 */
	private final Handler foodModifierHandler = new Handler() {

		public void handleMessage(final Message msg) {
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			FoodModifiers[] rowArray;

			// converts the json into FoodModifiers array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					FoodModifiers[].class);
			List<FoodModifiers> rowList = new ArrayList<FoodModifiers>(
					java.util.Arrays.asList(rowArray));

			FoodModifiersManager ym = new FoodModifiersManager(LoadingScreenActivity.this);
			for (int j = 0; j < rowList.size(); j++) {
				FoodModifiers fm = rowList.get(j);
				Log.e("Is default = ", fm.getId() + " Defalt "
						+ fm.getIsDefault());
				ym.insertFoodModifier(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for Food modifiers size
			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService foodModifierSizeService = new RestService(
						foodModifierSizeHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				foodModifierSizeService.addParam("tableName",
						Constants.FOOD_MODIFIER_SIZES_TABLE_NAME);
				foodModifierSizeService.addParam("loc_id", loc_id + "");
				foodModifierSizeService.addHeader("Content-Type",
						"application/json");
				foodModifierSizeService.execute();
			} else {
				RestService foodModifierSizeService = new RestService(
						foodModifierSizeHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				foodModifierSizeService.addParam("tableName",
						Constants.FOOD_MODIFIER_SIZES_TABLE_NAME);
				foodModifierSizeService.addParam("loc_id", loc_id + "");
				foodModifierSizeService.addHeader("Content-Type",
						"application/json");
				foodModifierSizeService.execute();
			}

		}
	};

	/**
	 * Food modifier size handler which will get the data from Food modifier
	 * size service data and insert it into the DB
	 */
	private final Handler foodModifierSizeHandler = new Handler() {

		public void handleMessage(final Message msg) {

			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			FoodModifierSizesModel[] rowArray;

			// converts the json into FoodModifierSizes array
			rowArray = gson.fromJson(getParsedJson(msg.toString()),
					FoodModifierSizesModel[].class);
			List<FoodModifierSizesModel> rowList = new ArrayList<FoodModifierSizesModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				FoodModifierSizesModel fm = rowList.get(j);
				FoodModifierSizeManager ym = new FoodModifierSizeManager(LoadingScreenActivity.this);
				ym.insertFoodModifierSize(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for events

			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService eventService = new RestService(eventhandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				eventService.addParam("tableName",
						Constants.EVENTS_TABLE_NAME);
				eventService.addHeader("Content-Type",
						"application/json");
				eventService.execute();
			} else {
				RestService eventService = new RestService(eventhandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				eventService.addParam("tableName",
						Constants.EVENTS_TABLE_NAME);
				eventService.addHeader("Content-Type",
						"application/json");
				eventService.execute();
			}

		}
	};

	/**
	 * Events handler which will get the data from events service data and
	 * insert it into the DB
	 */
	private final Handler eventhandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Events Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			EventModel[] rowArray;

			// converts the json into events array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					EventModel[].class);
			List<EventModel> rowList = new ArrayList<EventModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				EventModel fm = rowList.get(j);
				Log.e("Event   Item URL = ", fm.getEvent_image());
				String url = fm.getEvent_image();
				String url2 = fm.getEvent_image();

				if (url2.contains("../")) {
					url2 = url2.replace("../", "");
				}
				String urlName = url.substring(url.lastIndexOf('/') + 1);
				// The stored path BASELOCALPATH + "events/" + name matches the download target
				// BASELOCALPATH + "events" + "/" + name.
				fm.setEvent_image(Constants.BASELOCALPATH + "events"
						+ "/" + urlName);
				ImagesDownloadModel ob = new ImagesDownloadModel();
				ob.setDirName("events");
				ob.setImageName(urlName);
				ob.setImageUrl(Constants.BASE_URL + url2);
				ob.setImageLocalPath(Constants.BASELOCALPATH + "events");
				imagesDownloadModel.add(ob);

				EventManager em = new EventManager(LoadingScreenActivity.this);
				em.insertEvent(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for theme

			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService themeService = new RestService(themeHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				themeService.addParam("tableName", Constants.THEME_TABLE_NAME);
				themeService.addHeader("Content-Type", "application/json");
				themeService.execute();
			} else {
				RestService themeService = new RestService(themeHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				themeService.addParam("tableName", Constants.THEME_TABLE_NAME);
				themeService.addHeader("Content-Type", "application/json");
				themeService.execute();
			}

		}
	};
	/**
	 * Theme handler which will get the data from theme service data and
	 * insert it into the DB
	 */
	private final Handler themeHandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Theme Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			ThemeModel[] rowArray;

			// converts the json into theme array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					ThemeModel[].class);
			List<ThemeModel> rowList = new ArrayList<ThemeModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				ThemeModel fm = rowList.get(j);
				ThemeManager em = new ThemeManager(LoadingScreenActivity.this);
				em.insertTheme(fm);
			}

			Log.v("Restaurnat ,", "HandlGOO Restaurnat");
			// gets the authorization flag from pereference an call
			// appropiate service
			// for restaurant configurations

			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService restaurantService = new RestService(
						restaurantHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				restaurantService.addParam("tableName",
						Constants.CONFIGURATIONS_TABLE_NAME);
				restaurantService.addHeader("Content-Type",
						"application/json");
				restaurantService.execute();
			} else {
				RestService restaurantService = new RestService(
						restaurantHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				restaurantService.addParam("tableName",
						Constants.CONFIGURATIONS_TABLE_NAME);
				restaurantService.addHeader("Content-Type",
						"application/json");
				restaurantService.execute();
			}

		}
	};
	/**
	 * Restaurant handler which will get the data from configurations service
	 * data and insert it into the DB
	 */
	private final Handler restaurantHandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Restaurant Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			Log.v("Restaurnat ,", "Handle Restaurnat");
			gson = gsonb.create();
			RestaurantModel[] rowArray;

			// converts the json into restaurant array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					RestaurantModel[].class);
			List<RestaurantModel> rowList = new ArrayList<RestaurantModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				RestaurantModel fm = rowList.get(j);
				String url = fm.getScreen_saver();
				String url2 = fm.getScreen_saver();

				if (url2.contains("../")) {
					url2 = url2.replace("../", "");
				}
				String urlName = url.substring(url.lastIndexOf('/') + 1);
				// As with the location logos, an empty name clears the stored field, and the entry
				// is queued into BASELOCALPATH regardless.
				if (urlName.equals("")) {
					fm.setScreen_saver("");
				} else {
					fm.setScreen_saver(Constants.BASELOCALPATH + "/"
							+ urlName);
				}

				ImagesDownloadModel ob = new ImagesDownloadModel();
				ob.setImageName(urlName);
				ob.setImageUrl(Constants.BASE_URL + url2);
				ob.setImageLocalPath(Constants.BASELOCALPATH );
				imagesDownloadModel.add(ob);

				url = fm.getResturant_logo();
				url2 = fm.getResturant_logo();

				if (url2.contains("../")) {
					url2 = url2.replace("../", "");
				}
				urlName = url.substring(url.lastIndexOf('/') + 1);
				if (urlName.equals("")) {
					fm.setResturant_logo("");
				} else {
					fm.setResturant_logo(Constants.BASELOCALPATH + "/"
							+ urlName);
				}
				ob = new ImagesDownloadModel();
				ob.setImageName(urlName);
				ob.setImageUrl(Constants.BASE_URL + url2);
				ob.setImageLocalPath(Constants.BASELOCALPATH );

				imagesDownloadModel.add(ob);
				RestaurantManager em = new RestaurantManager(LoadingScreenActivity.this);
				em.insertRestaurant(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for feedback

			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService feedbackService = new RestService(
						feedbackHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				feedbackService.addParam("tableName",
						Constants.FEEDBACK_TABLE_NAME);
				feedbackService.addHeader("Content-Type",
						"application/json");
				feedbackService.execute();
			} else {
				RestService feedbackService = new RestService(
						feedbackHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				feedbackService.addParam("tableName",
						Constants.FEEDBACK_TABLE_NAME);
				feedbackService.addHeader("Content-Type",
						"application/json");
				feedbackService.execute();
			}

		}
	};
	/**
	 * Feedback handler which will get the data from feedback service data and
	 * insert it into the DB
	 */
	private final Handler feedbackHandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Feedback Qustions");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			FeedbacksModel[] rowArray;

			// converts the json into feedback array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					FeedbacksModel[].class);
			List<FeedbacksModel> rowList = new ArrayList<FeedbacksModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				FeedbacksModel fm = rowList.get(j);
				FeedbacksManager fr = new FeedbacksManager(LoadingScreenActivity.this);
				fr.insertFeedback(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for feedback languages

			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService feedbackLanguagesService = new RestService(
						feedbackLanguagesHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				feedbackLanguagesService.addParam("tableName",
						Constants.FEEDBACK_LANGUAGES_TABLE_NAME);
				feedbackLanguagesService.addHeader("Content-Type",
						"application/json");
				feedbackLanguagesService.execute();
			} else {
				RestService feedbackLanguagesService = new RestService(
						feedbackLanguagesHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				feedbackLanguagesService.addParam("tableName",
						Constants.FEEDBACK_LANGUAGES_TABLE_NAME);
				feedbackLanguagesService.addHeader("Content-Type",
						"application/json");
				feedbackLanguagesService.execute();
			}

		}
	};

	/**
	 * Feedback languages handler which will get the data from feedback
	 * languages service data and insert it into the DB
	 */
	private final Handler feedbackLanguagesHandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Feedback Qustions");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			FeedbackLanguagesModel[] rowArray;

			// converts the json into feedback languages array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					FeedbackLanguagesModel[].class);
			List<FeedbackLanguagesModel> rowList = new ArrayList<FeedbackLanguagesModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				FeedbackLanguagesModel fm = rowList.get(j);
				FeedbackLanguagesManager fr = new FeedbackLanguagesManager(LoadingScreenActivity.this);
				fr.insertFeedbackLanguages(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for event languages

			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService eventLanguageService = new RestService(
						eventsLanguageHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				eventLanguageService.addParam("tableName",
						Constants.EVENTS_LANGUAGE_TABLE_NAME);
				eventLanguageService.addHeader("Content-Type",
						"application/json");
				eventLanguageService.execute();
			} else {
				RestService eventLanguageService = new RestService(
						eventsLanguageHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				eventLanguageService.addParam("tableName",
						Constants.EVENTS_LANGUAGE_TABLE_NAME);
				eventLanguageService.addHeader("Content-Type",
						"application/json");
				eventLanguageService.execute();
			}

		}
	};

	/**
	 * Events Language handler which will get the data from events language
	 * service data and insert it into the DB
	 */
	private final Handler eventsLanguageHandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Events Languages Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			EventLanguagesModel[] rowArray;
			Log.d("mmm", msg.toString());
			// converts the json into event languages array
			rowArray = gson.fromJson(getParsedJson(msg.toString()),
					EventLanguagesModel[].class);
			List<EventLanguagesModel> rowList = new ArrayList<EventLanguagesModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				EventLanguagesModel el = rowList.get(j);
				EventLanguageManager ym = new EventLanguageManager(LoadingScreenActivity.this);
				ym.insertEventLanguage(el);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for category languages
			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService categoryLanguageService = new RestService(
						categoryLanguageHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				categoryLanguageService.addParam("tableName",
						Constants.CATEGORY_LANGUAGE_TABLE_NAME);
				categoryLanguageService.addHeader("Content-Type",
						"application/json");
				categoryLanguageService.execute();
			} else {
				RestService categoryLanguageService = new RestService(
						categoryLanguageHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				categoryLanguageService.addParam("tableName",
						Constants.CATEGORY_LANGUAGE_TABLE_NAME);
				categoryLanguageService.addHeader("Content-Type",
						"application/json");
				categoryLanguageService.execute();
			}

		}
	};

	/**
	 * Category Language handler which will get the data from category language
	 * service data and insert it into the DB
	 */
	private final Handler categoryLanguageHandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Category Languages Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			CategoryLanguageModel[] rowArray;

			// converts the json into category languages array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					CategoryLanguageModel[].class);
			List<CategoryLanguageModel> rowList = new ArrayList<CategoryLanguageModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				CategoryLanguageModel fm = rowList.get(j);
				CategoryLanguageManager cm = new CategoryLanguageManager(LoadingScreenActivity.this);
				cm.insertCategoryLanguage(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for food item languages

			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService fooditemLanguageService = new RestService(
						fooditemLanguageHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				fooditemLanguageService.addParam("tableName",
						Constants.FOODITEM_LANGUAGE_TABLE_NAME);
				fooditemLanguageService.addHeader("Content-Type",
						"application/json");
				fooditemLanguageService.execute();
			} else {
				RestService fooditemLanguageService = new RestService(
						fooditemLanguageHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				fooditemLanguageService.addParam("tableName",
						Constants.FOODITEM_LANGUAGE_TABLE_NAME);
				fooditemLanguageService.addHeader("Content-Type",
						"application/json");
				fooditemLanguageService.execute();
			}

		}
	};
	/**
	 * Food Item Language handler which will get the data from food item
	 * language service data and insert it into the DB
	 */
	private final Handler fooditemLanguageHandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Food Items Languages Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			FoodItemsLanguageModel[] rowArray;

			// converts the json into food item languages array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					FoodItemsLanguageModel[].class);
			List<FoodItemsLanguageModel> rowList = new ArrayList<FoodItemsLanguageModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				FoodItemsLanguageModel fm = rowList.get(j);
				FoodItemLanguageManager cm = new FoodItemLanguageManager(LoadingScreenActivity.this);
				cm.insertFoodItemLanguage(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for modifier group languages

			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService modifierGroupLanguageService = new RestService(
						modifierGroupLanguageHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				modifierGroupLanguageService.addParam("tableName",
						Constants.MODIFIERGROUP_LANGUAGE_TABLE_NAME);
				modifierGroupLanguageService.addHeader("Content-Type",
						"application/json");
				modifierGroupLanguageService.execute();
			} else {
				RestService modifierGroupLanguageService = new RestService(
						modifierGroupLanguageHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				modifierGroupLanguageService.addParam("tableName",
						Constants.MODIFIERGROUP_LANGUAGE_TABLE_NAME);
				modifierGroupLanguageService.addHeader("Content-Type",
						"application/json");
				modifierGroupLanguageService.execute();
			}

		}
	};
	/**
	 * Modifier Group Language handler which will get the data from modifier
	 * group language service data and insert it into the DB
	 */
	private final Handler modifierGroupLanguageHandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Modifier Languages Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			ModifierGroupLanguageModel[] rowArray;

			// converts the json into modifier group languages array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					ModifierGroupLanguageModel[].class);
			List<ModifierGroupLanguageModel> rowList = new ArrayList<ModifierGroupLanguageModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				ModifierGroupLanguageModel fm = rowList.get(j);
				ModifierGroupLanguageManager cm = new ModifierGroupLanguageManager(LoadingScreenActivity.this);
				cm.insertModifierGroupLanguage(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for modifier master languages

			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService modifierMasterLanguageService = new RestService(
						modifierMasterLanguageHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				modifierMasterLanguageService.addParam("tableName",
						Constants.MODIFIERMASTER_LANGUAGE_TABLE_NAME);
				modifierMasterLanguageService.addHeader("Content-Type",
						"application/json");
				modifierMasterLanguageService.execute();
			} else {
				RestService modifierMasterLanguageService = new RestService(
						modifierMasterLanguageHandler,
						LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				modifierMasterLanguageService.addParam("tableName",
						Constants.MODIFIERMASTER_LANGUAGE_TABLE_NAME);
				modifierMasterLanguageService.addHeader("Content-Type",
						"application/json");
				modifierMasterLanguageService.execute();
			}

		}
	};

	/**
	 * Modifier Master Language handler which will get the data from modifier
	 * master language service data and insert it into the DB
	 */
	private final Handler modifierMasterLanguageHandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Modifier Languages Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			ModifierMasterLanguageModel[] rowArray;

			// converts the json into modifier master languages array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					ModifierMasterLanguageModel[].class);
			List<ModifierMasterLanguageModel> rowList = new ArrayList<ModifierMasterLanguageModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				ModifierMasterLanguageModel fm = rowList.get(j);
				ModifierMasterLanguageManager cm = new ModifierMasterLanguageManager(LoadingScreenActivity.this);
				cm.insertModifierMasterLanguage(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for languages

			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService LanguageService = new RestService(
						LanguageHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				LanguageService.addParam("tableName",
						Constants.LANGUAGE_TABLE_NAME);
				LanguageService.addHeader("Content-Type",
						"application/json");
				LanguageService.execute();
			} else {
				RestService LanguageService = new RestService(
						LanguageHandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				LanguageService.addParam("tableName",
						Constants.LANGUAGE_TABLE_NAME);
				LanguageService.addHeader("Content-Type",
						"application/json");
				LanguageService.execute();
			}

		}
	};
	/**
	 * Languages handler which will get the data from languages service data,
	 * store the default language in preferences and insert it into the DB
	 */
	private final Handler LanguageHandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Languages Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			LanguagesModel[] rowArray;

			// converts the json into languages array
			rowArray = gson.fromJson(getParsedJson(msg.toString()),
					LanguagesModel[].class);
			List<LanguagesModel> rowList = new ArrayList<LanguagesModel>(
					java.util.Arrays.asList(rowArray));

			for (int j = 0; j < rowList.size(); j++) {
				LanguagesModel fm = rowList.get(j);
				LanguagesManager cm = new LanguagesManager(LoadingScreenActivity.this);
				// If several languages have is_default 1, the last one wins. If none does, the
				// "language" preference keeps its earlier value.
				if (fm.getIs_default() == 1) {
					UtilityMethods.SavePreferencesLanguage("language",
							fm.getLanguage_id(), getApplicationContext());
				}
				cm.insertLanguages(fm);
			}

			// gets the authorization flag from pereference an call
			// appropiate service
			// for food item images

			if (UtilityMethods.GetPreferences("isUserAuthorized",
					getApplicationContext())) {
				RestService foodItemImageService = new RestService(
						foodItemImageshandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL_LIVE, 1);
				foodItemImageService.addParam("tableName",
						Constants.FOODITEM_IMAGE_TABLE_NAME);
				foodItemImageService.addHeader("Content-Type",
						"application/json");
				foodItemImageService.execute();
			} else {
				RestService foodItemImageService = new RestService(
						foodItemImageshandler, LoadingScreenActivity.this,
						Constants.WEBSERVICE_URL, 1);
				foodItemImageService.addParam("tableName",
						Constants.FOODITEM_IMAGE_TABLE_NAME);
				foodItemImageService.addHeader("Content-Type",
						"application/json");
				foodItemImageService.execute();
			}

		}
	};
	/**
	 * Food Item Images handler which will get the data from food item images
	 * service data, insert it into the DB and start downloading all images
	 */
	private final Handler foodItemImageshandler = new Handler() {

		public void handleMessage(final Message msg) {
			table_name.setText("Images Data");
			GsonBuilder gsonb = new GsonBuilder();
			gsonb.setDateFormat("M/d/yy hh:mm a");
			gson = gsonb.create();
			FoodItemImagesModel[] rowArray;

			// converts the json into food item images array
			rowArray = gson.fromJson(
					getParsedJson(msg.toString()),
					FoodItemImagesModel[].class);
			List<FoodItemImagesModel> rowList = new ArrayList<FoodItemImagesModel>(
					java.util.Arrays.asList(rowArray));

			FoodItemImagesManager foodItemImages = new FoodItemImagesManager(LoadingScreenActivity.this);
			for (int j = 0; j < rowList.size(); j++) {
				FoodItemImagesModel fm = rowList.get(j);
				Log.e("Food Item image URL = ", fm.getPicture());
				String url = fm.getPicture();
				String url2 = fm.getPicture();
				if (url2.contains("../")) {
					url2 = url2.replace("../", "");
				}
				String urlName = url.substring(url.lastIndexOf('/') + 1);
				// The stored path matches the download target under "fooditems". These entries are
				// the ones that supply the files in that directory.
				fm.setLocal_path(Constants.BASELOCALPATH + "fooditems"
						+ "/" + urlName);
				ImagesDownloadModel ob = new ImagesDownloadModel();
				ob.setDirName("fooditems");
				ob.setImageName(urlName);
				ob.setImageUrl(Constants.BASE_URL + url2);
				ob.setImageLocalPath(Constants.BASELOCALPATH + "fooditems");

				imagesDownloadModel.add(ob);

				foodItemImages.insertFoodItemImages(fm);
			}

			// This handler is the last link of the request chain, so every handler has already
			// added its entries to imagesDownloadModel. The task reads the list size when it is
			// constructed here, so nothing may be queued after this call.
			new DownloadImages().execute();

		}
	};

	/**
	 * Asynchronous method for downalodaing all images from URL and save it into
	 * specified directoy path
	 * 
	 */
	private class DownloadImages extends AsyncTask<Void, Integer, Void> {

		/**
		 * Captured once, when the task is constructed on the main thread. Entries added later
		 * would still be downloaded by the loop but would not count toward the total shown.
		 */
		final int total_images = imagesDownloadModel.size();

		@Override
		protected void onPreExecute() {
			Log.d("prepre", imagesDownloadModel.size() + "");
			// Makes the image counter and percentage visible once the downloads are about to
			// begin.
			images.setVisibility(View.VISIBLE);
			percent.setVisibility(View.VISIBLE);
			images.setText("Images: 0/" + total_images);
		}

		@Override
		protected void onPostExecute(Void result) {
			// This flag is set once the loop finishes, however many files actually downloaded. On
			// the next launch StartFunction sees it and goes straight to MainActivity without
			// fetching anything.
			UtilityMethods.SavePreferences("isDataDownloaded", true,
					getApplicationContext());
			Intent intent = new Intent(LoadingScreenActivity.this,
					MainActivity.class);
			startActivity(intent);
			// finish() takes the loading screen off the back stack, so Back from MainActivity does
			// not return here.
			finish();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			images.setText("Images: " + values[0] + "/" + total_images);

			// The percentage is an integer and is truncated. For example, 7 of 20 gives (7 / 20.0)
			// * 100 = 35%, and 1 of 3 gives 33%.
			percent.setText((int) (((double) values[0] / (double) total_images) * 100.0) + "%");
		}

		/**
		 * Gets all images one by one and save it into the locations.
		 * Files whose reported content length is 321 are skipped.
		 */
		
		@Override
		protected Void doInBackground(Void... params) {
			System.out.println("Size of Image downoald list:"
					+ imagesDownloadModel.size());
			// This runs on a background thread. The main thread no longer adds to the list once
			// the chain has reached this task.
			for (int i = 0; i < imagesDownloadModel.size(); i++) {
				try {
					// getting object of ImagesDownloadModel class
					ImagesDownloadModel ob = imagesDownloadModel.get(i);
					// URL of image
					String imgURL = ob.getImageUrl();
					// A malformed URL throws MalformedURLException here, which is caught below
					// like any other failure for this entry.
					URL url = new URL(imgURL);
					// opening connection with url
					URLConnection conection = url.openConnection();
					conection.connect();

					// creates the target directory if it doesnt exist
					File directory = new File(ob.getImageLocalPath());
					// mkdirs() also creates missing parent directories. Its result is not checked,
					// so a failure only shows up when the file is opened, and is then logged
					// below.
					if (!(directory.exists())) {
						// Create directory
						directory.mkdirs();
						Log.e("File Created", "File Created");
					}
					// content length reported by the server
					int lenghtOfFile = conection.getContentLength();
					Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

					// getContentLength() returns -1 when the server sends no length. That does not
					// match this value, so such files are still downloaded.
					if (lenghtOfFile != 321) {
						InputStream input = new BufferedInputStream(
								url.openStream());
						// An existing file is overwritten, so two queued entries with the same
						// directory and name leave only the later download on disk.
						OutputStream output = new FileOutputStream(
								ob.getImageLocalPath() + "/"
										+ ob.getImageName());

						byte data[] = new byte[1024];

						// this is used to read the data from network
						int count;
						// The body is copied in 1 KB chunks until read() returns -1 at the end of
						// the stream.
						while ((count = input.read(data)) != -1) {

							// writing data to file
							output.write(data, 0, count);
						}

						// flushing output
						output.flush();

						// closing streams
						output.close();
						input.close();
						// Keeps countDownload from exceeding the list size, so the remaining count
						// never goes below zero.
						if (countDownload < imagesDownloadModel.size()) {
							countDownload++;
							System.out.println("Remaing Download Image:"
									+ (imagesDownloadModel.size() - countDownload));
							int remaing_Image = imagesDownloadModel.size()
									- countDownload;
							System.out
									.println("Download Image:"
											+ (imagesDownloadModel.size() - remaing_Image));
							System.out.println("Total Images" + total_images);
							// total_images - remaing_Image equals countDownload as long as the
							// list has not grown. Only successful, non-skipped downloads advance
							// it, so with skipped or failed entries the counter stops short, e.g.
							// 18/20.
							publishProgress((total_images - remaing_Image));
						}
					}

				} catch (Exception e) {
					// A failure for one entry is logged, and the loop moves on to the next entry.
					// Examples are a malformed URL or an I/O error. The failed entry is neither
					// retried nor counted.
					Log.e("Error ", e + "");
				}

			}
			return null;
		}
	}

	/**
	 * Check network connectivity
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		// getActiveNetworkInfo() returns null when no network is active. isConnected() then
		// separates a connected network from one that is only connecting.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Converts string from REST services in to the Json array object
	 */
	private JsonArray getParsedJson(String obj) {

		// Message.toString() prints the payload after "obj=", so the JSON text is taken from the
		// piece after the first "obj=". If the string has no "obj=", parts[1] throws
		// ArrayIndexOutOfBoundsException. If the payload itself contains "obj=", it is cut off at
		// that point.
		String parts[] = obj.split("obj=");
		String json = parts[1];

		JsonElement jelement;
		JsonParser jsonParser = new JsonParser();
		// Only one JSON value is read from this reader, so any text the message string carries
		// after the JSON object is never parsed. Lenient mode also accepts input that strict JSON
		// would reject.
		JsonReader jreader = new JsonReader(new StringReader(json.trim()));
		jreader.setLenient(true);
		jelement = jsonParser.parse(jreader);
		Log.d("mesag", jelement.toString());
		JsonObject jobject = jelement.getAsJsonObject();
		// The response must be an object holding a "tableData" array. When that key is absent this
		// returns null, and Gson's fromJson returns null for a null element, so the calling
		// handler gets a null array.
		return jobject.getAsJsonArray("tableData");

	}

}
