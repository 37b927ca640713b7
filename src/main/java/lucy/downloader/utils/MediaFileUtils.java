/*
 * Static helpers for downloaded media: they launch intents that open, share or stream files,
 * format play times, read file contents, and sort files into categories by extension or MIME type.
 * Opening and sharing turn the file into a content URI through a FileProvider, grant read access
 * to it, and send video content to VideoPlayerActivity, handing it the download item through its
 * static itemHolder before the launch. Classification relies on one shared table of rows
 * {extension with leading dot, MIME type, category}, which getMimeType, getFileCategory,
 * getCategoryFromMime and getCategoryFromExtension all scan. The launch helpers report 0 on
 * success and 4096 on failure instead of throwing.
 */
package lucy.downloader.utils;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.lucy.videodownloaderforfacebook.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import lucy.downloader.download.DownloadItem;
import lucy.downloader.videoplayer.VideoPlayerActivity;

public class MediaFileUtils {

	private static @SuppressLint("SimpleDateFormat")
	SimpleDateFormat logDateFormat = new SimpleDateFormat("\r\n\r\n"
			+ "yyyy-MM-dd HH:mm:ss.Z : ");

	/**
	 * 分享或打开目标文件
	 * 
	 * @param file
	 *            目标文件
	 * @param isShareFile
	 *            为2时分享文件，否则打开文件
	 * @param item
	 *            对应的下载项
	 * @return 成功返回0，失败返回4096
	 */
	public static int shareOrOpenFile(Context context, File file,int isShareFile,DownloadItem item) {
		// 4096 is the failure code; it is only replaced by 0 once startActivity returns without
		// throwing, so every early return and caught exception reports failure.
		int result = 4096;
		Intent intent = null;
		if (context == null) {
			return result;
		}
		if (file == null) {
			return result;
		}
		String strFileAddress = file.getAbsolutePath();
		try {
			// Only the exact value 2 selects sharing; any other value, including 0 or 1, opens the
			// file for viewing.
			if (isShareFile==2) {
				intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
				// The shared stream is a content URI from the FileProvider authority.
				// getUriForFile throws IllegalArgumentException for a file outside the provider's
				// configured roots, and the generic catch below turns that into 4096.
				intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.lucy.videodownloaderforfacebook.fileprovider", file));
			} else {
				intent = new Intent(Intent.ACTION_VIEW);
				if (getMimeType(file).startsWith("video")){
					intent.putExtra("local", true);
					intent.putExtra("fromNotify", true);
					intent.setClass(context, VideoPlayerActivity.class);
					// The item is stored in a static holder rather than in the intent, so it must
					// be set before startActivity for the player to find it.
					VideoPlayerActivity.itemHolder.setItem(item);
				}
			}
			// setFlags replaces any flags set earlier, so read-permission granting must come after
			// it, as it does. NEW_TASK lets the launch work from a non-Activity context such as a
			// service or notification handler.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The data URI and type are set on both branches, so a share intent also carries the
			// file as its data. The read grant below applies to this URI, letting the receiving
			// app open a file it could not read directly.
			intent.setDataAndType(FileProvider.getUriForFile(context, "com.lucy.videodownloaderforfacebook.fileprovider", file), getMimeType(file));
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// A missing handler throws ActivityNotFoundException, which is caught silently; the
			// caller sees only the 4096 result.
			context.startActivity(intent);
			result = 0;
		} catch (ActivityNotFoundException e) {
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 播放在线视频
	 *
	 * @param address
	 *            视频地址
	 * @return 成功返回0，失败返回4096
	 */
	public static int playOnlineVideo(Context context,String address, boolean usePlaylist) {
		int result = 4096;
		if (context == null) {
			return result;
		}
		if (address == null) {
			return result;
		}
		String strFileAddress = address;
		// getFileExtensionFromUrl returns the extension without its dot, for example "mp4" for
		// ".../clip.mp4". For an unrecognized extension the MIME lookup returns null, and the
		// intent is then sent with a null type.
		String fileName = MimeTypeMap.getFileExtensionFromUrl(strFileAddress);// 获取文件的扩展名
		String strMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName);// 获取文件的MIME型
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The intent is made explicit with setClass below, so the type here is informational
			// and VideoPlayerActivity is always the target. The player reads the raw URL from the
			// "address" extra as well as from the data URI.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse(strFileAddress), strMimeType);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The playlist flag is passed under the key "isOnline", which is the key the player
			// must read.
			intent.putExtra("isOnline",usePlaylist);
			intent.putExtra("address",strFileAddress);
			intent.setClass(context, VideoPlayerActivity.class);
			context.startActivity(intent);
			result = 0;
		} catch (ActivityNotFoundException e) {
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	// 将毫秒转换为时分秒
	public static String formatDuration(long duration_) {
		// Input is milliseconds and is truncated to whole seconds. Example: 3,725,000 ms gives
		// 3725 s, so h=1, m=2, s=5, formatted "01:02:05". 65,000 ms gives 65 s, and because the
		// hour field is "00" the result is "01:05".
		long duration = duration_ / 1000;

		long h_ = duration / 3600;
		int m_ = (int) ((duration % 3600) / 60);
		// The cast applies before the modulo, so the long seconds value is narrowed to int first.
		int s_ = (int) duration % 60;

		String h = String.valueOf(h_);
		if (h_ < 10) {
			h = "0" + h;
		}
		String m = String.valueOf(m_);
		if (m_ < 10) {
			m = "0" + m;
		}
		String s = String.valueOf(s_);
		if (s_ < 10) {
			s = "0" + s;
		}

		String result = "";
		// Hours are dropped only when they pad to exactly "00". Any hour count of 1 or more keeps
		// the three-part form, and counts of 100 or more are not capped.
		if ("00".equals(h)) {
			result = m + ":" + s;
		} else {
			result = h + ":" + m + ":" + s;
		}

		return result;
	}

	/**
	 * 读取文件内容为字符串
	 */
	public static String readFileToString(File file) {
		String result = "";
		// A missing file yields an empty string rather than null. A null file throws
		// NullPointerException here, since it is dereferenced before the try.
		if (!file.exists()) {
			return result;
		}
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		try {
			fis = new FileInputStream(file);
			bis = new BufferedInputStream(fis);
			// The buffer is sized from available(), and a single read fills it. The bytes are
			// decoded with the platform default charset.
			byte[] buf = new byte[bis.available()];
			bis.read(buf);
			result = new String(buf);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Reduces a Content-Type style value to its bare lowercase type. For example, "Video/MP4;
	 * codecs=avc1" becomes "video/mp4". Null input stays null.
	 */
	public static String normalizeMimeType(String type) {
		if (type == null) {
			return null;
		}
		// The value is lowercased with Locale.US, so the result does not depend on the device
		// language.
		type = type.trim().toLowerCase(Locale.US);

		final int semicolonIndex = type.indexOf(';');
		if (semicolonIndex != -1) {
			type = type.substring(0, semicolonIndex);
		}
		return type;
	}

	public static void shareToInstagram(Context context, String filePath,
			String pkgName) {
		// Sends straight to the given package's ShareHandlerActivity component, wrapped in a
		// chooser titled by R.string.share_title. Nothing is caught here, so a missing package or
		// activity surfaces as an exception to the caller.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(new File(filePath)
				.getAbsolutePath()));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// The data is a FileProvider content URI with the table's MIME type, while the
		// EXTRA_STREAM set above carries the absolute path parsed as a Uri.
		intent.setDataAndType(FileProvider.getUriForFile(context, "com.lucy.videodownloaderforfacebook.fileprovider", new File(filePath)),getMimeType(new File(filePath)));
		intent.setClassName(pkgName,
				"com.instagram.share.handleractivity.ShareHandlerActivity");
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_title)));

	}

	/**
	 * @Title: readBytes
	 * @Description: 读取文件内容
	 * @return byte[]
	 */
	public static byte[] readBytes(File file, int position,
								   int count) {
		InputStream inMain = null;
		try {
			inMain = new FileInputStream(file);
			// The file is opened, bytes up to position are skipped, and then up to count bytes are
			// read into a fresh array.
			inMain.skip(position);
			byte[] ret = new byte[count];
			int size = count;
			int read;
			// read runs before size is checked. Once size reaches 0, the next call asks for 0
			// bytes and returns 0, and the size test ends the loop. If end of file comes first,
			// the remaining tail of ret stays zero-filled. For example, count 10 on a 4-byte
			// remainder returns 4 data bytes and then 6 zeros.
			while ((read = inMain.read(ret, count - size, size)) != -1
					&& size > 0) {
				size -= read;
			}
			return ret;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inMain != null) {
				try {
					inMain.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// null is returned only when an IOException was caught, for example a missing file when
		// the stream is opened.
		return null;
	}

	// 扩展名到MIME类型的映射
	private static final HashMap<String, String> extensionMimeMap = new HashMap<String, String>();
	static {
		extensionMimeMap.put(".3gp", "video/3gpp");
		extensionMimeMap.put(".apk", "application/vnd.android.package-archive");
		extensionMimeMap.put(".asf", "video/x-ms-asf");
		extensionMimeMap.put(".avi", "video/x-msvideo");
		extensionMimeMap.put(".bin", "application/octet-stream");
		extensionMimeMap.put(".bmp", "image/bmp");
		extensionMimeMap.put(".c", "text/plain");
		extensionMimeMap.put(".class", "application/octet-stream");
		extensionMimeMap.put(".conf", "text/plain");
		extensionMimeMap.put(".cpp", "text/plain");
		extensionMimeMap.put(".doc", "application/msword");
		extensionMimeMap.put(".exe", "application/octet-stream");
		extensionMimeMap.put(".gif", "image/gif");
		extensionMimeMap.put(".gtar", "application/x-gtar");
		extensionMimeMap.put(".gz", "application/x-gzip");
		extensionMimeMap.put(".h", "text/plain");
		extensionMimeMap.put(".htm", "text/html");
		extensionMimeMap.put(".html", "text/html");
		extensionMimeMap.put(".jar", "application/java-archive");
		extensionMimeMap.put(".java", "text/plain");
		extensionMimeMap.put(".jpeg", "image/jpeg");
		extensionMimeMap.put(".jpg", "image/jpeg");
		extensionMimeMap.put(".js", "application/x-javascript");
		extensionMimeMap.put(".log", "text/plain");
		extensionMimeMap.put(".m3u", "audio/x-mpegurl");
		extensionMimeMap.put(".m4a", "audio/mp4a-latm");
		extensionMimeMap.put(".m4b", "audio/mp4a-latm");
		extensionMimeMap.put(".m4p", "audio/mp4a-latm");
		extensionMimeMap.put(".m4u", "video/vnd.mpegurl");
		extensionMimeMap.put(".m4v", "video/x-m4v");
		extensionMimeMap.put(".mov", "video/quicktime");
		extensionMimeMap.put(".mp2", "audio/x-mpeg");
		extensionMimeMap.put(".mp3", "audio/x-mpeg");
		extensionMimeMap.put(".mp4", "video/mp4");
		extensionMimeMap.put(".mpc", "application/vnd.mpohun.certificate");
		extensionMimeMap.put(".mpe", "video/mpeg");
		extensionMimeMap.put(".mpeg", "video/mpeg");
		extensionMimeMap.put(".mpg", "video/mpeg");
		extensionMimeMap.put(".mpg4", "video/mp4");
		extensionMimeMap.put(".mpga", "audio/mpeg");
		extensionMimeMap.put(".msg", "application/vnd.ms-outlook");
		extensionMimeMap.put(".ogg", "audio/ogg");
		extensionMimeMap.put(".pdf", "application/pdf");
		extensionMimeMap.put(".png", "image/png");
		extensionMimeMap.put(".pps", "application/vnd.ms-powerpoint");
		extensionMimeMap.put(".ppt", "application/vnd.ms-powerpoint");
		extensionMimeMap.put(".prop", "text/plain");
		extensionMimeMap.put(".rar", "application/x-rar-compressed");
		extensionMimeMap.put(".rc", "text/plain");
		extensionMimeMap.put(".rmvb", "video/x-pn-realaudio");
		extensionMimeMap.put(".rtf", "application/rtf");
		extensionMimeMap.put(".sh", "text/plain");
		extensionMimeMap.put(".tar", "application/x-tar");
		extensionMimeMap.put(".tgz", "application/x-compressed");
		extensionMimeMap.put(".txt", "text/plain");
		extensionMimeMap.put(".wav", "audio/x-wav");
		extensionMimeMap.put(".wma", "audio/x-ms-wma");
		extensionMimeMap.put(".wmv", "audio/x-ms-wmv");
		extensionMimeMap.put(".wps", "application/vnd.ms-works");
		extensionMimeMap.put(".xml", "text/plain");
		extensionMimeMap.put(".z", "application/x-compress");
		extensionMimeMap.put(".zip", "application/zip");
		extensionMimeMap.put("", "*/*");
		extensionMimeMap.put(".amr", "audio/amr");
	}

	public static String getMimeType(File file) {
		String mimeType = "*/*";
		String fName = file.getName();
		// 获取后缀名前的分隔符"."在fName中的位置。
		int dotIndex = fName.lastIndexOf(".");
		if (dotIndex < 0) {
			return mimeType;
		}
		/* 获取文件的后缀名 */
		String end = fName.substring(dotIndex, fName.length()).toLowerCase();
		if (end.equals(""))
			return mimeType;
		// 在表中搜索后缀名
		for (int i = 0; i < mimeTable.length; i++) {
			if (end.equals(mimeTable[i][0]))
				mimeType = mimeTable[i][1];
		}
		return mimeType;
	}
	// 获取路径中最后一个/之前的父目录
	public static String getParentDirectory(String path) {
		// Splits on the last '/', so "/sdcard/Download/a.mp4" gives "/sdcard/Download". A slash at
		// index 0, as in "/a.mp4", or no slash at all, gives "" rather than "/".
		if (TextUtils.isEmpty(path)) {
			return "";
		}
		int index = path.lastIndexOf('/');
		if (index <= 0) {
			return "";
		}
		String parent = path.substring(0, index);
		return parent;
	}

	// 后缀名、MIME类型与类别对照表
	private static final String[][] mimeTable = {
			// { 后缀名， MIME类型 类别 }
			{ ".3gp", "video/3gpp", "video" },// *3gp
			{ ".3gpp", "video/3gpp", "video" },// *3gpp
			{ ".aiff", "audio/x-aiff", "other" },// *aiff
			{ ".apk", "application/vnd.android.package-archive", "other" },// *apk
			{ ".apk.1", "application/vnd.android.package-archive", "other" },// *apk.1
			{ ".asf", "video/x-ms-asf", "video" },// *asf
			{ ".au", "audio/basic", "other" },// *au
			{ ".avi", "video/x-msvideo", "video" },// *avi
			{ ".bin", "application/octet-stream", "other" },// *bin
			{ ".bmp", "image/bmp", "pic" },// *bmp
			{ ".c", "text/plain", "other" },// *c
			{ ".class", "application/octet-stream", "other" },// *class
			{ ".conf", "text/plain", "other" },// *conf
			{ ".cpp", "text/plain", "other" },// *cpp
			{ ".doc", "application/msword", "other" },// *doc
			{ ".docx",
					"application/vnd.openxmlformats-officedocument.wordprocessingml.document",
					"other" },// *docx
			{ ".dot", "application/msword", "other" },// *dot
			{ ".dotx",
					"application/vnd.openxmlformats-officedocument.wordprocessingml.template",
					"other" },// *dotx
			{ ".exe", "application/octet-stream", "other" },// *exe
			{ ".flv", "video/x-flv", "video"},
			{ ".gif", "image/gif", "pic" },// *gif
			{ ".psd", "image/psd", "pic" },
			{ ".raf", "image/x-fuji-raf", "pic" },
			{ ".nef", "image/x-nikon-nef", "pic" },
			{ ".kdc", "image/kdc", "pic" },
			{ ".orf", "image/x-olympus-orf", "pic" },
			{ ".dng", "image/dng", "pic" },
			{ ".arw", "image/arw", "pic" },
			{ ".webp", "image/webp", "pic" },

			{ ".gtar", "application/x-gtar", "other" },// *gtar
			{ ".gz", "application/x-gzip", "other" },// *gz
			{ ".h", "text/plain", "other" },// *h
			{ ".htm", "text/html", "other" },// *htm
			{ ".html", "text/html", "other" },// *html
			{ ".mht", "text/html", "other" },// *mht
			{ ".jar", "application/java-archive", "other" },// *jar
			{ ".java", "text/plain", "other" },// *java
			{ ".jpeg", "image/jpeg", "pic" },// *jpeg
			{ ".jpg", "image/jpeg", "pic" },// *jpg
			{ ".js", "application/x-javascript", "other" },// *js
			{ ".log", "text/plain", "other" },// *log
			{ ".m3u", "audio/x-mpegurl", "other" },// *m3u
			{ ".m4a", "audio/mp4a-latm", "other" },// *m4a
			{ ".m4b", "audio/mp4a-latm", "other" },// *m4b
			{ ".m4p", "audio/mp4a-latm", "other" },// *m4p
			{ ".m4u", "video/vnd.mpegurl", "video" },// *m4u
			{ ".m4v", "video/x-m4v", "video" },// *m4v
			{ ".mid", "audio/midi", "other" },// *mid
			{ ".midi", "audio/midi", "other" },// *midi
			{ ".mp1", "audio/mp1", "other" },// *mp1
			{ ".ra", "audio/x-realaudio", "other" },// *ra
			{ ".ram", "audio/x-pn-realaudio", "other" },
			{ ".ape", "audio/ape", "other" },
			{ ".aac", "audio/aac", "other" },
			{ ".aif", "audio/aiff", "other" },
			{ ".cda", "audio/cda", "other" },
			{ ".flac", "audio/flac", "other" },
			{ ".mov", "video/quicktime", "video" },
			{ ".mp2", "audio/x-mpeg", "other" },// *mp2
			{ ".mp3", "audio/x-mpeg", "other" },// *mp3
			{ ".mp4", "video/mp4", "video" },// *mp4
			{ ".webm", "video/webm", "video" },// *webm
			{ ".ts", "video/MP2T", "video" },
			{ ".rm", "video/rm", "video" },// *rm
			{ ".f4v", "video/f4v", "video" },
			{ ".3g2", "video/3gpp2", "video" },
			{ ".navi", "video/navi", "video" },
			{ ".mkv", "video/mkv", "video" },
			{ ".mpc", "application/vnd.mpohun.certificate", "other" },// *mpc

			{ ".mpe", "video/mpeg", "video" },// *mpe
			{ ".mpeg", "video/mpeg", "video" },// *mpeg
			{ ".mpg", "video/mpeg", "video" },// *mpg
			{ ".mpg4", "video/mp4", "video" },// *mpg4
			{ ".mpga", "audio/mpeg", "other" },// *mpga
			{ ".msg", "application/vnd.ms-outlook", "other" },// *msg
			{ ".ogg", "audio/ogg", "other" },// *ogg
			{ ".pdf", "application/pdf", "other" },// *pdf
			{ ".png", "image/png", "pic" },// *png
			{ ".pps", "application/vnd.ms-powerpoint", "other" },// *pps
			{ ".ppt", "application/vnd.ms-powerpoint", "other" },// *ppt
			{ ".pptx",
					"application/vnd.openxmlformats-officedocument.presentationml.presentation",
					"other" },// *pptx
			{ ".prop", "text/plain", "other" },// *prop
			{ ".rar", "application/rar", "other" },// *rar
			{ ".rc", "text/plain", "other" },// *rc
			{ ".rmvb", "application/vnd.rn-realmedia-vbr", "video" },// *rmvb
			{ ".rtf", "application/rtf", "other" },// *rtf
			{ ".sh", "text/plain", "other" },// *sh
			{ ".tar", "application/x-tar", "other" },// *tar
			{ ".tif", "image/tiff", "pic" },// *tif
			{ ".tiff", "image/tiff", "pic" },// *tiff

			{ ".tgz", "application/x-compressed", "other" },// *.tgz
			{ ".txt", "text/plain", "other" },// *txt
			{ ".v", "video/*", "video" },
			{ ".wmv", "video/x-ms-wmv", "video" },// *wmv
			{ ".wav", "audio/x-wav", "other" },// *wav
			{ ".wma", "audio/x-ms-wma", "other" },// *wma
			{ ".wps", "application/vnd.ms-works", "other" },// *wps
			{ ".xls", "application/vnd.ms-excel", "other" },// *xls
			{ ".xlsx",
					"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
					"other" },// xlsx
			{ ".xml", "text/xml", "other" },// *xml
			{ ".xml", "text/plain", "other" },// *xml
			{ ".z", "application/x-compress", "other" },// *z
			{ ".zip", "application/zip", "other" },// *zip
			{ ".7z", "application/x-7z-compressed", "other" },
			{ ".cab", "application/vnd.ms-cab-compressed", "other" },
			{ ".vob", "video/x-ms-vob", "video" },
			{ "", "*/*", "other" } };

	/**
	 * 获取文件大致分类
	 * 
	 * @param path
	 *            文件路径
	 * @return 文件类别
	 */
	public static String getFileCategory(String path) {
		// Only the file name part of the path is examined, so dots in directory names are ignored.
		// Unlike getMimeType, this lookup stops at the first matching row. Example: "/x/clip.MKV"
		// gives ".mkv", which maps to "video". A name with no dot, or an unknown extension, gives
		// "other".
		String categoryName = "other";
		if (path == null) {
			return categoryName;
		}
		File file = new File(path);
		String fName = file.getName();
		int dotIndex = fName.lastIndexOf(".");
		if (dotIndex < 0) {
			return categoryName;
		}
		/* 获取文件的后缀名 */
		String end = fName.substring(dotIndex, fName.length()).toLowerCase();
		if (end.equals(""))
			return categoryName;
		for (int i = 0; i < mimeTable.length; i++) {
			// Categories in the table are limited to "video", "pic" and "other", so callers only
			// ever receive one of these three strings.
			if (end.equals(mimeTable[i][0])) {
				categoryName = mimeTable[i][2];
				break;
			}
		}
		return categoryName;
	}

	/**
	 * 根据MIME类型获取文件分类
	 *
	 * @param type
	 *            MIME类型
	 * @return 文件类别
	 */
	public static String getCategoryFromMime(String type) {
		if (type == null) {
			return "other";
		}
		String defaultType = "other";
		for (int i = 0; i < mimeTable.length; i++) {
			if (type.equals(mimeTable[i][1])) {
				defaultType = mimeTable[i][2];
				break;
			}
		}
		return defaultType;
	}

	public static String getCategoryFromExtension(String url) {
		if (url == null) {
			return "other";
		}
		String defaultType = "other";
		String suffix = null;
		int index = url.lastIndexOf(".");
		if (index < 0) {
			return defaultType;
		} else {
			suffix = url.substring(index, url.length());
		}
		String suffix_lower = suffix.toLowerCase();
		if (suffix_lower.equals(""))
			return defaultType;
		for (int i = 0; i < mimeTable.length; i++) {
			if (suffix_lower.equals(mimeTable[i][0])) {
				defaultType = mimeTable[i][2];
				break;
			}
		}
		return defaultType;
	}

	// 获取本地媒体文件播放时长
	public static long getMediaDuration(String path) {
		// 1000 ms is the value returned when the source cannot be set or prepared, because the
		// catch below leaves the default unchanged.
		long duration = 1000;
		MediaPlayer player = null;
		try {
			player = new MediaPlayer();
			player.setDataSource(path);
			// prepare is synchronous and blocks while the file is probed, so this should run off
			// the main thread. getDuration can return -1 when the duration is not available, and
			// that value is passed straight through.
			player.prepare();
			duration = player.getDuration();
		} catch (Exception ex) {
			
		} finally {
			if (player != null) {
				// The player is released on every path, including failures, so each call frees its
				// native resources.
				player.release();
			}
		}
		return duration;
	}
}
