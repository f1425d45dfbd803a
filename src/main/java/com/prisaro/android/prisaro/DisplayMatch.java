/*
 * Shows a single match. On creation it fetches the match record using the match_id and token
 * extras, fills the time, description and logo views, stores one stream URL per available quality
 * in fields, and lists those qualities in qualityOptions; the play button's single-choice dialog
 * reads that list when tapped. A chosen quality goes to playVideo, which opens either an external
 * player package or the MxPlayer activity, depending on the mx_player preference that the
 * action-bar switch writes. The update-links label repeats the fetch after clearing
 * qualityOptions, and a separate request fills the news list below. Network failures and malformed
 * match data both end in a dialog whose button finishes the activity and exits the process.
 */
package com.prisaro.android.prisaro;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayMatch extends AppCompatActivity {
	/**
	 * Stream URLs per quality, filled by the match responses. Each stays null until its quality
	 * appears with a non-empty value, and a later response overwrites it.
	 */
	String url160p,url360p,url480p, url640p,url720p, url1080p;
	/**
	 * Backing list and adapter for the news ListView, rebuilt whenever the news request succeeds.
	 */
	private List<NewsItem> newsItems;private NewsAdapter newsAdapter;
	private ListView newsList;
	/**
	 * Labels offered in the quality dialog. The dialog's switch maps each "video_*" label back to
	 * the matching url field, so the labels and the fields must stay in step.
	 */
	ArrayList<String> qualityOptions = new ArrayList<String>();
	/**
	 * Pixel height given to the news layout; it grows by 560 for each parsed news item.
	 */
	int listHeight = 120;
	/**
	 * Analytics tracker taken from the application in onCreate; onResume depends on it being set.
	 */
	Tracker tracker;
	/**
	 * Returns a uniformly random int between min and max, both inclusive: nextInt gets a bound of
	 * max - min + 1 and the result is shifted by min. For min 1 and max 4 the bound is 4, giving
	 * 0..3, then 1..4. The bound must be positive, so max must be at least min.
	 */
	private int randomInRange(int min, int max) {
		return new Random().nextInt((max - min) + 1) + min;
	}
	private void playVideo(String urls){
		SharedPreferences sharedPreferences = getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);  
		Boolean answer = sharedPreferences.getBoolean("mx_player", false);
		// When the switch preference is on, tries the external player; if that package is absent,
		// the user is sent to its store page instead of playing.
		if(answer){
			if(isPackageInstalled("com.mxtech.videoplayer.ad")){
				Intent mpIntent=new Intent(android.content.Intent.ACTION_VIEW);
				mpIntent.setPackage("com.mxtech.videoplayer.ad");
				Uri uris = Uri.parse(urls);
				// The stream URI is passed with an explicit video MIME type so the intent resolves
				// to the player's view activity.
				mpIntent.setDataAndType(uris,"video/h264");
				startActivity(mpIntent);
			}else{
				Intent mpIntent=new Intent(android.content.Intent.ACTION_VIEW);
				mpIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad&hl=en"));
				startActivity(mpIntent);
			}
		}else{
			
			// Otherwise plays in-app: MxPlayer receives the stream URL plus the match_id copied
			// from the intent that opened this screen, so that extra must be present.
			Intent myIntent1 = getIntent(); 
			Intent myIntent = new Intent(DisplayMatch.this, MxPlayer.class);
			myIntent.putExtra("url", urls);
			myIntent.putExtra("match_id", myIntent1.getExtras().getString("match_id"));
			startActivity(myIntent);
		}
		
	
		
	}
	 /**
	  * Reports whether a package is installed by asking PackageManager for its info; a
	  * NameNotFoundException means it is not.
	  */
	 private boolean isPackageInstalled(String packagename) {
         PackageManager pm = getPackageManager();
         try {
             pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
             return true;
         } catch (PackageManager.NameNotFoundException e) {
             return false;
         }
     }
	
	 /**
	  * Shows a prompt with one neutral button. Pressing it initializes the Facebook SDK, opens its
	  * share dialog with a link to the match's watch page built from matchid, and dismisses the
	  * prompt. Called from the match response when the random check passes.
	  */
	 public void showFacebookShareDialog(final String matchid) {
		 AlertDialog downDialog = new AlertDialog.Builder(DisplayMatch.this).create();
			downDialog.setTitle("دعوة اصدقائك على Facebook");
			downDialog.setMessage("نحن نبدل مجهود هائل  و الكثير من المال من اجل توفير بث مجاني على التطبيق الخاص بنا سنكون سعداء بنشر هذه المقابلة على الفاييسبوك الخاص بك");
			// Not cancelable, so the only way out is the button, which opens the share dialog.
			downDialog.setCancelable(false);
			downDialog.setButton(DialogInterface.BUTTON_NEUTRAL ,
					"انشر الان من اجل استمرار البث المجاني",
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The SDK is initialized here, right before the ShareDialog is built,
							// since nothing else in this class does so.
							FacebookSdk.sdkInitialize(DisplayMatch.this);

							ShareDialog shareDialog = new ShareDialog(DisplayMatch.this);
							 
							ShareLinkContent linkContent = new ShareLinkContent.Builder()
							   .setContentTitle("title")
							   .setContentDescription("Description")
							   .setContentUrl(Uri.parse("https://www.sportstream.example/site_watch/"+matchid))
							   .build();
							shareDialog.show(linkContent);
				
							
						
							
							dialog.dismiss();
						}
					});
			downDialog.show();
		}
	/**
	 * Rebinds the match_chare image's click listener to send a plain-text ACTION_SEND intent with
	 * the given subject and body. Each call replaces the previous listener, so the latest response
	 * decides what is shared.
	 */
	public void setupShareButton(final String subject, final String body){
		ImageView button = (ImageView)findViewById(R.id.match_chare);
		button.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		        Intent sharingIntent = new Intent();
		        sharingIntent.setAction(Intent.ACTION_SEND);
		        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
		        sharingIntent.setType("text/plain");
		        startActivity(sharingIntent);
		    }
		});
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_match);
		// The tracker is cached for onResume, which sends a screen view on every resume.
		AnalyticsApplication application = (AnalyticsApplication) getApplication();
		tracker = application.getTracker();
		// packageCheck stays null unless the package name matches exactly; the value assigned only
		// serves to be non-null.
		String packageCheck = null;
		if (getPackageName().compareTo("com.prisaro.android.prisaro") == 0) {
			packageCheck = "2";
		}
		// Deliberately crashes when the app runs under another package name
		packageCheck.getBytes();
		Intent myIntent = getIntent();
		// Both extras are read from getExtras(), so the launching intent must carry them. A
		// missing token yields "&token=null" through string concatenation.
		final String matchid = myIntent.getExtras().getString("match_id");
		final String token = "&token="+myIntent.getExtras().getString("token");
		final  SharedPreferences sharedPreferences = getSharedPreferences("MyAppPreferences",Context.MODE_PRIVATE);  
		// Spinner shown until the match response is handled; both the success and the error
		// listener dismiss it.
		final  ProgressDialog pd = new ProgressDialog(this);
		 pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		 pd.setMessage("جاري. جلب بيانات المباريات...");
		 pd.setIndeterminate(true);
		 pd.setCanceledOnTouchOutside(false);
		 pd.show();
		 // Each request in this activity gets its own new queue.
		 RequestQueue queue = Volley.newRequestQueue(this);
		JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
				Request.Method.GET,
				"https://sportstream.example/mobileApi/matchV2?id="+matchid+token,
				new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray response) {
						 final TextView text,desc;
						 JSONObject match;
						   
						 
					        		  text = (TextView)findViewById(R.id.match_time);
					        		  desc = (TextView)findViewById(R.id.match_description);
									  final ImageView img = (ImageView)findViewById(R.id.match_logo);
									  
									 // Every element of the array is applied in turn. With several
									 // elements, the last one's logo, time and description stay on
									 // screen, and each element adds its qualities to
									 // qualityOptions.
									 for (int i = 0; i < response.length(); i++) {
											try {
												match = response.getJSONObject(i);

												Glide.with(DisplayMatch.this)
														.load("https://www.sportstream.example/team/"+match.getString("logo")).dontAnimate()
														.into(img);
												text.setText(match.getString("time"));
												desc.setText(match.getString("match_description"));
												// The share text is the description followed by the
												// match's public watch link.
												setupShareButton("حصريا على sportstream بدون تقطيع", match.getString("match_description")+" https://sportstream.example/site_watch/"+matchid);
												// A quality is offered only when its field is
												// non-empty, and the value becomes the id parameter
												// of a token endpoint URL for that folder. For
												// "360p": "abc" the URL ends in folder=360p&id=abc
												// and "video_360p" is added.
												if(!match.getString("160p").contentEquals("")){
													url160p = "https://www.sportstream.example/mobileApi/tokenV2/?folder=160p&id="+match.getString("160p");
													qualityOptions.add("video_160p");
								    			}
												if(!match.getString("360p").contentEquals("")){
													 url360p = "https://www.sportstream.example/mobileApi/tokenV2/?folder=360p&id="+match.getString("360p");
													 qualityOptions.add("video_360p");
								    			}
												if(!match.getString("480p").contentEquals("")){
													url480p = "https://www.sportstream.example/mobileApi/tokenV2/?folder=480p&id="+match.getString("480p");
													qualityOptions.add("video_480p");
								    			}
												if(!match.getString("640p").contentEquals("")){
													// The 640p value is stored as given, unlike the
													// other qualities, so the response must supply a
													// full URL for it.
													url640p = match.getString("640p");
													qualityOptions.add("video_640p");
								    			}
												if(!match.getString("720p").contentEquals("")){
													url720p = "https://www.sportstream.example/mobileApi/tokenV2/?folder=720p&id="+match.getString("720p");
													qualityOptions.add("video_720p");
								    			}
												if(!match.getString("1080p").contentEquals("")){
													url1080p = "https://www.sportstream.example/mobileApi/tokenV2/?folder=1080p&id="+match.getString("1080p");
													qualityOptions.add("video_1080p");
								    			}
												// The report entry is appended after the qualities
												// for every element; qualityOptions is not cleared
												// before this first load.
												qualityOptions.add("القناة غير صحيحة");
												// Play is wired only when live is anything other
												// than "0"; otherwise no click listener is set on
												// the play image.
												if(!"0".contentEquals(match.getString("live"))){
													// Picks a number from 1 to char, and the share
													// prompt qualifies only when it equals char, a
													// chance of 1 in char. With char 1 it always
													// qualifies; char must be at least 1 for
													// randomInRange's bound to be positive.
													String rand_char = Integer.toString(randomInRange(1, Integer.parseInt(match.getString("char"))));
													// The per-match boolean, keyed by the match id,
													// limits the prompt to once per match on this
													// install, because it is set to true right after
													// showing.
													if (rand_char.contentEquals(match.getString("char")) && !Boolean.valueOf(getSharedPreferences("MyAppPreferences",Context.MODE_PRIVATE).getBoolean(match.getString("id"), false))) {
														
														showFacebookShareDialog(match.getString("id"));
														Editor editor = sharedPreferences
																.edit();
														editor.putBoolean(match.getString("id"), true);
														// commit writes synchronously, so the flag is stored
														// before any later response checks it.
														editor.commit();
													}
													
													final ImageView button = (ImageView) findViewById(R.id.image_play);
													button.setImageResource(R.drawable.play);
													// The list is copied to an array at tap time, so the
													// dialog reflects qualityOptions as it stands then,
													// including after a refresh.
													button.setOnClickListener(new View.OnClickListener() {
														public void onClick(View v) {
															String[] mCategories = qualityOptions.toArray(new String[qualityOptions.size()]);
													
															AlertDialog.Builder mBuilder = new AlertDialog.Builder(DisplayMatch.this);
															mBuilder.setTitle("اختر الجودة");
															// No item is preselected (-1); choosing one acts
															// immediately instead of waiting for a confirm
															// button.
															mBuilder.setSingleChoiceItems(mCategories, -1, new DialogInterface.OnClickListener() {
																@Override
																public void onClick(DialogInterface dialogInterface, int i) {
																	getSharedPreferences("MyAppPreferences",Context.MODE_PRIVATE);
																	Editor editor = sharedPreferences
																			.edit();
																	// The chosen label is remembered under "quality"
																	// before playback starts.
																	editor.putString("quality", mCategories[i]);
																	editor.commit();
																	// Labels map to the url fields set above. The report
																	// label opens the Alert activity with the match id
																	// instead of playing.
																	switch (mCategories[i]) {
																		case "video_160p":
																			playVideo(url160p);
																			break;
																		case "video_360p":
																			playVideo(url360p);
																			break;
															
																		case "video_480p":
																			playVideo(url480p);
																			break;
																		case "video_640p":
																			playVideo(url640p);
																			break;
																		case "video_720p":
																			playVideo(url720p);
																			break;
																		case "video_1080p":
																			playVideo(url1080p);
																			break;
																		case "القناة غير صحيحة":
																		Intent myIntent = new Intent(DisplayMatch.this, Alert.class);
																		myIntent.putExtra("id", matchid);
																		startActivity(myIntent);
																			break;
																			
																	
																	}
																	dialogInterface.dismiss();
																}
															});
											 
															// The negative button has an empty listener; the
															// dialog closes by itself when it is pressed.
															mBuilder.setNegativeButton("رجوع", new DialogInterface.OnClickListener() {
																@Override
																public void onClick(DialogInterface dialogInterface, int i) {
																}
															});
											 
															AlertDialog mDialog = mBuilder.create();
															mDialog.show();
														}
													});
												}
								
											} catch (JSONException e) {
												// A malformed element shows the error dialog, but
												// the loop goes on with the next element, and the
												// spinner is dismissed again after the loop.
												e.printStackTrace();
												pd.dismiss();
												new android.support.v7.app.AlertDialog.Builder(DisplayMatch.this)
												.setTitle("حدث خطء غير متوقع")
												.setMessage("الرجاء اغلاق التطبيق و فتحه من جديد")
												.setCancelable(false)    
												.setPositiveButton("ok", new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int which) {
														finish();
														// System.exit after finish ends the whole process,
														// not just this screen.
														System.exit(0);
													}
												})
												.show();
											}
										}
									pd.dismiss();
									
					
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Any Volley error, such as a timeout, no connection, a bad status or an
						// unparsable array, leads to the same exit dialog.
						pd.dismiss();
						new android.support.v7.app.AlertDialog.Builder(DisplayMatch.this)
						.setTitle("جاري تحديث الروابط")
						.setMessage("جاري تحديث الروابط الرجاء اغلاق التطبيق و فتحه قد تاخد عملية تحديث الروابط بضع ثوان")
						.setCancelable(false)   
						.setPositiveButton("ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
								System.exit(0);
							}
						})
						.show();
					}
				});
				
				// A 5000 ms timeout, no retries and a backoff multiplier of 1 make each fetch a
				// single attempt.
				jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
				queue.add(jsonArrayRequest);
				
				// The update-links label re-runs the match fetch with the same id and token, using
				// its own spinner.
				final TextView update = (TextView) findViewById(R.id.upadte_links);
				update.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						final  ProgressDialog dialog = new ProgressDialog(DisplayMatch.this);
						 dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						 dialog.setMessage("جاري. جلب بيانات المباريات...");
						 dialog.setIndeterminate(true);
						 dialog.setCanceledOnTouchOutside(false);
						 dialog.show();
						 // Cleared before the new request so the refreshed list holds only this
						 // response's entries.
						 qualityOptions.clear();
						RequestQueue queue = Volley.newRequestQueue(DisplayMatch.this);
						JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
								Request.Method.GET,
								"https://sportstream.example/mobileApi/matchV2?id="+matchid+token,
								new Response.Listener<JSONArray>() {
				
									@Override
									public void onResponse(JSONArray response) {
										 final TextView text,desc;
										 JSONObject match;
										   
										 
									        		  text = (TextView)findViewById(R.id.match_time);
									        		  desc = (TextView)findViewById(R.id.match_description);
													  final ImageView img = (ImageView)findViewById(R.id.match_logo);
													  
													 for (int i = 0; i < response.length(); i++) {
															try {
																match = response.getJSONObject(i);
																
																Glide.with(DisplayMatch.this)
																		.load("https://www.sportstream.example/team/"+match.getString("logo")).dontAnimate()
																		.into(img);
																text.setText(match.getString("time"));
																desc.setText(match.getString("match_description"));
																setupShareButton("حصريا على sportstream بدون تقطيع", match.getString("match_description")+" https://sportstream.example/site_watch/"+matchid);
																if(!match.getString("160p").contentEquals("")){
																	url160p = "https://www.sportstream.example/mobileApi/tokenV2/?folder=160p&id="+match.getString("160p");
																	qualityOptions.add("video_160p");
												    			}
																if(!match.getString("360p").contentEquals("")){
																	 url360p = "https://www.sportstream.example/mobileApi/tokenV2/?folder=360p&id="+match.getString("360p");
																	 qualityOptions.add("video_360p");
												    			}
																if(!match.getString("480p").contentEquals("")){
																	url480p = "https://www.sportstream.example/mobileApi/tokenV2/?folder=480p&id="+match.getString("480p");
																	qualityOptions.add("video_480p");
												    			}
																if(!match.getString("640p").contentEquals("")){
																	url640p = match.getString("640p");
																	qualityOptions.add("video_640p");
												    			}
																if(!match.getString("720p").contentEquals("")){
																	url720p = "https://www.sportstream.example/mobileApi/tokenV2/?folder=720p&id="+match.getString("720p");
																	qualityOptions.add("video_720p");
												    			}
																if(!match.getString("1080p").contentEquals("")){
																	url1080p = "https://www.sportstream.example/mobileApi/tokenV2/?folder=1080p&id="+match.getString("1080p");
																	qualityOptions.add("video_1080p");
												    			}
																// Unlike the first load, this pass appends no report
																// entry and shows no share prompt, so only the
																// qualities found are offered; the switch below has
																// no case for the report label.
																if(!"0".contentEquals(match.getString("live"))){		
																	final ImageView button = (ImageView) findViewById(R.id.image_play);
																	button.setImageResource(R.drawable.play);
																	// Replaces the play listener set by the first load.
																	button.setOnClickListener(new View.OnClickListener() {
																		public void onClick(View v) {
																			String[] mCategories = qualityOptions.toArray(new String[qualityOptions.size()]);
																			AlertDialog.Builder mBuilder = new AlertDialog.Builder(DisplayMatch.this);
																			mBuilder.setTitle("اختر الجودة");
																			mBuilder.setSingleChoiceItems(mCategories, -1, new DialogInterface.OnClickListener() {
																				@Override
																				public void onClick(DialogInterface dialogInterface, int i) {
																					getSharedPreferences("MyAppPreferences",Context.MODE_PRIVATE);
																					Editor editor = sharedPreferences
																							.edit();
																					editor.putString("quality", mCategories[i]);
																					editor.commit();
																					switch (mCategories[i]) {
																						case "video_160p":
																							playVideo(url160p);
																							break;
																						case "video_360p":
																							playVideo(url360p);
																							break;
																				
																						case "video_480p":
																							playVideo(url480p);
																							break;
																						case "video_640p":
																							playVideo(url640p);
																							break;
																						case "video_720p":
																							playVideo(url720p);
																							break;
																						case "video_1080p":
																							playVideo(url1080p);
																							break;
																				
																					}
																					dialogInterface.dismiss();
																				}
																			});
															 
																			mBuilder.setNegativeButton("رجوع", new DialogInterface.OnClickListener() {
																				@Override
																				public void onClick(DialogInterface dialogInterface, int i) {
																				}
																			});
															 
																			AlertDialog mDialog = mBuilder.create();
																			mDialog.show();
																		}
																	});
																}
												
															} catch (JSONException e) {
																e.printStackTrace();
																dialog.dismiss();
																new android.support.v7.app.AlertDialog.Builder(DisplayMatch.this)
																.setTitle("حدث خطء غير متوقع")
																.setMessage("الرجاء اغلاق التطبيق و فتحه من جديد")
																.setCancelable(false)    
																.setPositiveButton("ok", new DialogInterface.OnClickListener() {
																	public void onClick(DialogInterface dialog, int which) {
																		finish();
																		System.exit(0);
																	}
																})
																.show();
															}
														}
													dialog.dismiss();
													
									
									}
								},
								new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										dialog.dismiss();
										new android.support.v7.app.AlertDialog.Builder(DisplayMatch.this)
										.setTitle("جاري تحديث الروابط")
										.setMessage("جاري تحديث الروابط الرجاء اغلاق التطبيق و فتحه قد تاخد عملية تحديث الروابط بضع ثوان")
										.setCancelable(false)   
										.setPositiveButton("ok", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int which) {
												finish();
												System.exit(0);
											}
										})
										.show();
									}
								});
								
								jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
								queue.add(jsonArrayRequest);
						
					}
				});
				
				
			// News is fetched independently of the match request, and the two may finish in either
			// order.
			RequestQueue newsQueue = Volley.newRequestQueue(this);
			
		StringRequest newsRequest = new StringRequest(
				Request.Method.GET,
				"http://sportstream.example/mobileApi/latestNews/",
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						 
						 JSONObject newsObject;
						 
				        try{
				        	 newsList = (ListView)findViewById(R.id.listview_news);
				        	 newsItems = new ArrayList<NewsItem>();
								// The body is parsed as a JSON array of objects carrying id,
								// title, content and img.
								JSONArray jsonResponse = new JSONArray(response);
								for(int i = 0;i<jsonResponse.length();i++){
									newsObject = jsonResponse.getJSONObject(i);

								
									// The layout height is set to the current listHeight before
									// that value grows. After n items it is 120 + 560 * (n - 1):
									// 120 for one item, 680 for two.
									LinearLayout llayout=(LinearLayout) findViewById(R.id.ListViewLinearLayout); 
									LayoutParams params = llayout.getLayoutParams();
									  params.height = listHeight;
									    
									  listHeight = listHeight+560;
								
																			
								
										// id must be a numeric string; otherwise parseInt throws
										// NumberFormatException, which the JSONException handler
										// does not catch.
										int id = Integer.parseInt(newsObject.getString("id"));
										String title = newsObject.getString("title");
										String content = newsObject.getString("content");
										String image = newsObject.getString("img");
								
										 
								            NewsItem item = new NewsItem(id, title,content, image);               
								           newsItems.add(item);
								       
								}
								// The adapter receives the application context rather than the
								// activity.
								newsAdapter = new NewsAdapter(getApplicationContext(), newsItems);
								newsList.setAdapter(newsAdapter);
								newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				                    @Override
				                    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
				                    	Intent myIntent = new Intent(DisplayMatch.this, Browser.class);
				                    	// The row's tag, turned into text, is passed to Browser as
				                    	// "id"; the tag is whatever the adapter set on the row.
				                    	myIntent.putExtra("id", ""+v.getTag());
										startActivity(myIntent);
				                    }
				                });
							} catch (JSONException e) {
							
								e.printStackTrace();
								new android.support.v7.app.AlertDialog.Builder(DisplayMatch.this)
								.setTitle("حدث خطء غير متوقع")
								.setMessage("الرجاء اغلاق التطبيق و فتحه من جديد")
								.setCancelable(false)    
								.setPositiveButton("ok", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										finish();
										System.exit(0);
									}
								})
								.show();
							}
					
					

					}
				},
				new Response.ErrorListener() {
					// News failures are ignored: no dialog is shown and the list stays unfilled.
					@Override
					public void onErrorResponse(VolleyError error) {
			
					}
				});
				
		newsRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
		newsQueue.add(newsRequest);
		
		
		// Opens the full News screen.
		Button allNews = (Button)findViewById(R.id.button_all_news);
		allNews.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	Intent myIntent = new Intent(DisplayMatch.this, News.class);
				startActivity(myIntent);
	           
	        }
	    });

	}
	
	/**
	 * Inflates the action menu and places the mx_player switch in it. The preference is reset to
	 * false first, so each time the menu is created the stored choice starts off.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.action_menu, menu);
		final  SharedPreferences sharedPreferences = getSharedPreferences("MyAppPreferences",Context.MODE_PRIVATE);
		  Editor editor = sharedPreferences
					.edit();
			editor.putBoolean("mx_player", false);
			editor.commit();
			MenuItem item = menu.findItem(R.id.mySwitch);

			item.setActionView(R.layout.mx_switch);

			 

			Switch sw = (Switch) item.getActionView().findViewById(
					R.id.switch_mx);

			// Each toggle writes the preference at once, and playVideo reads it on the next
			// quality choice.
			sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {

					if (isChecked) {
						Editor editor = sharedPreferences
								.edit();
						editor.putBoolean("mx_player", true);
						editor.commit();
					} else {
						Editor editor = sharedPreferences
								.edit();
						editor.putBoolean("mx_player", false);
						editor.commit();
					}

				}

			});

			 

			return super.onCreateOptionsMenu(menu);
		
	}
	
	@Override
	protected void onResume() {
	
	super.onResume();
	// Sends a screen view each time the activity resumes, including on return from a player.
	tracker.setScreenName("page~match");
	tracker
			.send(new HitBuilders.ScreenViewBuilder().build());
		
	}

	
}
