package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils2 {

	public static final int MODE_TILE = 0;
	
	public static final int MODE_STRETCH = 1;
	
	public static final int MODE_CENTER = 2;
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getFilePath(Context context, final Uri uri) {
		final long start = System.currentTimeMillis(); 
		// DocumentProvider
		
		if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
			// ExternalStorageProvider
			if (isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				final String type = split[0];

				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
					String path = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
					final long endTimep = System.currentTimeMillis() - start; 
							
					if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
					return path;
				}
			}
			// DownloadsProvider
			else if (isDownloadsDocument(uri)) {

				final String id = DocumentsContract.getDocumentId(uri);
				final Uri contentUri = ContentUris.withAppendedId(Uri.parse(
						StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));

				String path = getDataColumn(context, contentUri, null, null);
				final long endTimep = System.currentTimeMillis() - start; 
				
				if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
				return path; 
			}
			// MediaProvider
			else if (isMediaDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
				final String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

				final String type = split[0];

				Uri contentUri = null;
				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}
				
				StringDecoder.decode(new byte[]{}, new byte[]{});
				final String selection = StringDecoder.decode(new byte[]{}, new byte[]{}); 
				
				final String[] selectionArgs = new String[] { 
						split[1]
				};

				final String path = getDataColumn(context, contentUri, selection, selectionArgs);

				final long endTimep = System.currentTimeMillis() - start; 
						
				if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
				return path;
			}
		} else {

			// MediaStore (and general)
			if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
				if (isGooglePhotosUri(uri)) {
					String path = uri.getLastPathSegment();
					final long endTimep = System.currentTimeMillis() - start; 
					
					if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
					return path;
				}

				String path = getDataColumn(context, uri, null, null);

				final long endTimep = System.currentTimeMillis() - start; 
						
				if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
				return path;
			} 
			// File
			else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
				String path = uri.getPath();
				final long endTimep = System.currentTimeMillis() - start; 
						
				if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
				return path;
			}
		}
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return null;
	}

	
	/**
	 * Get the value of the data column for this Uri. This is useful for
	 * MediaStore Uris, and other file-based ContentProviders.
	 *
	 * @param context The context.
	 * @param uri The Uri to query.
	 * @param selection (Optional) Filter used in the query.
	 * @param selectionArgs (Optional) Selection arguments used in the query.
	 * @return The value of the data column, which is typically a file path.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		final long start = System.currentTimeMillis(); 
		final String column = StringDecoder.decode(new byte[]{}, new byte[]{});
		final String[] projection = {};

		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(index);
			}
		} finally {
			if (cursor != null)
				cursor.close();
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}


	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri authority is ExternalStorageProvider.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		final long start = System.currentTimeMillis(); 	
		boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri authority is DownloadsProvider.
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		final long start = System.currentTimeMillis(); 		
		boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri authority is MediaProvider.
	 */
	public static boolean isMediaDocument(Uri uri) {
		final long start = System.currentTimeMillis(); 		
		boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	/**
	 * @param uri The Uri to check.
	 * @return Whether the Uri authority is Google Photos.
	 */
	public static boolean isGooglePhotosUri(Uri uri) {
		final long start = System.currentTimeMillis(); 		
		boolean result = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
	
	/**
	 * 이미지를 줄여줌, 메모리 부족으로 생기는 에러는 무시함.
	 * 
	 * @param b 원본 이미지
	 * @param dstWidth 줄이고자 하는 너비
	 * @param dstHeight 줄이고자 하는 높이
	 * @return
	 */
	public static Bitmap scaleBitmap(Bitmap b, int dstWidth, int dstHeight) {
		final long start = System.currentTimeMillis(); 		
		if (b == null) {
			Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}
		if (b.getWidth() == dstWidth && b.getHeight() == dstHeight) {		
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return b;
		}
		try {
			Bitmap outputImage = Bitmap.createScaledBitmap(b, dstWidth, dstHeight, true);
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return outputImage;
		} catch (OutOfMemoryError e) {
			Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (Exception e) {
			Log.i(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}		
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return null;
	}
	
	/**
	 * 이미지를 주어진 비율로 확대/축소시켜줌.
	 * @param b
	 * @param scale
	 * @return
	 */
	public static Bitmap scaleBitmapByRatio(Bitmap b, float scale) {
		final long start = System.currentTimeMillis(); 
		int w = (int)(b.getWidth() * scale);
		int h = (int)(b.getHeight() * scale);
		Bitmap outputImage = scaleBitmap(b, w, h);	
		
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return outputImage;
	}
	
	/**
	 * 최적의 이미지 디코딩. 필요없는 메모리를 생략 할 수 있음.
	 * 
	 * @param filePath 원본 이미지 file full path
	 * @param reqWidth 디코딩할 이미지 너비
	 * @param reqHeight 디코딩할 이미지 높이
	 * @return
	 */
	public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
		final long start = System.currentTimeMillis(); 
		try {
			File file = new File(filePath);
			int sampleSize = 1;
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			FileInputStream inputStream = new FileInputStream(file);
			BitmapFactory.decodeStream(inputStream, null, options);
			while (options.outWidth / sampleSize / 2 >= reqWidth && options.outHeight / sampleSize / 2 >= reqHeight) {
				sampleSize *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sampleSize;
			inputStream = new FileInputStream(file);
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return bitmap;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}	
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return null;
	}

	/**
	 * 이미지를 지정된 중간를 기준으로 회전시킴.
	 * 
	 * @param degree 기울기, 각도
	 * @param b
	 * @return
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap b) {
		final long start = System.currentTimeMillis(); 
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		Bitmap rotatedBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);	
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return rotatedBitmap;		
	}

	/**
	 * rotate 값을 얻어냄.
	 * 
	 * @param filepath 원본 이미지 full path
	 * @return 회전 각도 (0, 90, 180, 270)
	 */
	public static int readImageRotation(String filepath) {
		final long start = System.currentTimeMillis(); 
		int degree = 0;
		try {
			ExifInterface exif = new ExifInterface(filepath);
			int exifOrientation = exif.getAttributeInt(
					StringDecoder.decode(new byte[]{}, new byte[]{}),
					ExifInterface.ORIENTATION_NORMAL);
			switch (exifOrientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		AppLog.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + degree);
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return degree;
	}
	

	/**
	 * 이미지를 축소해서 디코딩한 후 EXIF 회전값만큼 회전함.
	 * 
	 * @param filepath 원본 이미지 full path
	 * @param reqWidth 디코딩할 이미지 너비
	 * @param reqHeight 디코딩할 이미지 높이
	 * @return
	 */
	public static Bitmap decodeRotatedBitmap(String filepath, int reqWidth, int reqHeight) {
		final long start = System.currentTimeMillis(); 
		try {
			int degree = readImageRotation(filepath);
			Bitmap decodeBitmap = decodeSampledBitmap(filepath, reqWidth, reqHeight);
			if (degree != 0) {
				Bitmap rotatedBitmap = rotateBitmap(degree, decodeBitmap);
				final long endTimep = System.currentTimeMillis() - start; 
						
				if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
				return rotatedBitmap;
			}
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return decodeBitmap;
		} catch (Exception e) {
			e.printStackTrace();
		}
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return null;
	}

	/**
	 * 이미지 사이즈를 맞춘 후 auto cropping
	 * 이미지를 주어진 사이즈에 맞게 적용하고 중심을 기준으로 cropping함
	 * @param b
	 * @param dstWidth
	 * @param dstHeight
	 * @return
	 */
	public static Bitmap scaleAndCropBitmap(Bitmap b, int dstWidth, int dstHeight){
		final long start = System.currentTimeMillis(); 
		if (b == null) {
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return b;
		}
		
		int ow = b.getWidth();
		int oh = b.getHeight();
		if(ow == dstWidth && oh == dstHeight) {
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return b;
		}
		
		// set the scale factor
		Matrix matrix = new Matrix();
		float scale = 1.0f;    
        float hi = (float) dstHeight;
        float wi = (float) dstWidth* scale;
        float origW = (float) ow ;
        float origH = (float) oh ;
        float factorH = hi/origH;
        float factorW = wi/origW;
        float substract = 0.0f;
        float scaleFloat = factorH;
     
        if(origW*factorH < dstWidth){
        	scaleFloat = factorW;
        }
        
        matrix.postScale(scaleFloat, scaleFloat);
        substract = (origW*scaleFloat)-(dstWidth);
        if(substract > 0 || (origH*scaleFloat)-(dstHeight)>0) {						 
    		Bitmap scaledBitmap = Bitmap.createBitmap(b, 0, 0, ow, oh, matrix, true);
    		int srcX = 0;
    		int srcY = 0;
    		if(substract > 0){
    			srcX = (int) substract/2;
    		}
    		substract = (origH*scaleFloat)-hi;
    		if(substract>0) {
    			srcY = (int) substract/2;
    		}
    		Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap, srcX, srcY, dstWidth, dstHeight);
    		final long endTimep = System.currentTimeMillis() - start; 
    				
    		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
    		return croppedBitmap;			
        } else {		
        	Bitmap scaledBitmap = Bitmap.createBitmap(b, 0, 0, ow, oh, matrix, true);
        	final long endTimep = System.currentTimeMillis() - start; 
        			
        	if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
        	return scaledBitmap;
        }
			
	}

	/**
	 * 이미지를 주어진 영역에 맞게 늘려서 그림. 비율은 유지하지 않음.
	 * @param canvas 캔버스
	 * @param b 원본 이미지
	 * @param x 영역 시작 x
	 * @param y 영역 시작 y
	 * @param width 영역 끝 x
	 * @param height 영역 끝 y
	 * @param paint 페인트
	 */
	public static void drawBitmapStretched(Canvas canvas, Bitmap b, int x, int y, int width, int height, Paint paint) {
		final long start = System.currentTimeMillis(); 

		float sx = (float) (width - x) / (float) b.getWidth();
		float sy = (float) (height - y) / (float) b.getHeight();
		
		// set the scale factor
		canvas.save();
		canvas.translate(x, y);
		canvas.scale(sx, sy);
		
		// draw the bitmap
		canvas.drawBitmap(b, 0, 0, paint);
		canvas.restore();
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * 이미지를 비율을 유지한 채 영역을 채우도록 확대/축소하고, 영역을 넘치는 부분은 잘라낸다.
	 * 
	 * @param canvas 캔버스
	 * @param b 원본 이미지
	 * @param x 영역 시작 x
	 * @param y 영역 시작 y
	 * @param width 영역 끝 x
	 * @param height 영역 끝 y
	 * @param paint 페인트
	 */
	public static void drawBitmapCropped(Canvas canvas, Bitmap b, int x, int y, int width, int height, Paint paint) {
		final long start = System.currentTimeMillis(); 
		if (b == null) {
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}

		// set the scale factor
		float scale;

		// calculate width and height
		int w = b.getWidth();
		int h = b.getHeight();
		int areaWidth = width - x;
		int areaHeight = height - y;
	
		canvas.save();
		
		// clip the drawing area
		canvas.clipRect(x, y, width, height);

		// scale to fill while maintaining aspect ratio
		if ((areaWidth * h) < (areaHeight * w)) {
			scale = (float) areaHeight / (float) h;
		} else {
			scale = (float) areaWidth / (float) w;
		}

		canvas.translate(x + ((areaWidth - (int) ((float) w * scale)) / 2), y + ((areaHeight - (int) ((float) h * scale)) / 2));
		canvas.scale(scale, scale);
		
		// draw the bitmap
		canvas.drawBitmap(b, 0, 0, paint);
		
		canvas.restore();
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	
	/**
	 * 원본 이미지의 너비와 높이가 주어진 영역보다 작은 경우에는 이미지를 확대/축소시키지 않고 중간을 기준으로 정렬시킨다.
	 * 
	 * @param canvas 캔버스
	 * @param b 원본 이미지
	 * @param x 영역 시작 x
	 * @param y 영역 시작 y
	 * @param width 영역 끝 x
	 * @param height 영역 끝 y
	 * @param paint 페인트
	 */
	public static void drawBitmapCentered(Canvas canvas, Bitmap b, int x, int y, int width, int height, Paint paint) {
		final long start = System.currentTimeMillis(); 

		// set the scale factor
		float scale;

		// calculate width and height
		int w = b.getWidth();
		int h = b.getHeight();
		int areaWidth = width - x;
		int areaHeight = height - y;

		canvas.save();

		if ((w <= areaWidth) && (h <= areaHeight)) {
			// don't scale, draw in the center of the area
			canvas.translate(x + ((areaWidth - w) / 2), (y + (areaHeight - h) / 2));

		} else {
			if ((areaWidth * h) > (areaHeight * w)) {
				// fit to the area height
				scale = (float) areaHeight / (float) h;
				canvas.translate(x + ((areaWidth - (int) ((float) w * scale)) / 2), y + ((areaHeight - (int) ((float) h * scale)) / 2));
				canvas.scale(scale, scale);
			} else {
				// fit to the area width
				scale = (float) areaWidth / (float) w;
				canvas.translate(x + ((areaWidth - (int) ((float) w * scale)) / 2), y + ((areaHeight - (int) ((float) h * scale)) / 2));
				canvas.scale(scale, scale);
			}
		}

		// draw the bitmap
		canvas.drawBitmap(b, 0, 0, paint);
		canvas.restore();
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * 모드에 따라 이미지를 주어진 영역에 그림. 나인패치 이미지는 영역에 맞춰 그림.
	 * @param canvas 캔버스
	 * @param drawable 원본 이미지
	 * @param imageMode 모드
	 * @param x 영역 시작 x
	 * @param y 영역 시작 y
	 * @param width 영역 끝 x
	 * @param height 영역 끝 y
	 * @param paint 페인트
	 */
	public static void drawDrawableWithMode(Canvas canvas, Drawable drawable, int imageMode, int x, int y, int width, int height, Paint paint) {
		final long start = System.currentTimeMillis(); 		
		if (drawable instanceof android.graphics.drawable.BitmapDrawable) {
			Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();				
			if (bitmap != null && !bitmap.isRecycled()) {
				switch (imageMode) {

				case MODE_TILE:
					drawBitmapTiled(canvas, bitmap, x, y, width, height, paint);
					break; 
				case MODE_STRETCH:
					drawBitmapStretched(canvas, bitmap, x, y, width, height, paint);
					break;
				case MODE_CENTER:
					drawBitmapCentered(canvas, bitmap, x, y, width, height, paint);
					break;
				}
			}
		}else if (drawable instanceof NinePatchDrawable) {
			drawable.setBounds(x, y, width, height);
			drawable.draw(canvas);
		}		
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * 이미지를 주어진 영역에 반복으로 표시함.
	 * @param canvas 캔버스
	 * @param b 원본 이미지
	 * @param x 영역 시작 x
	 * @param y 영역 시작 y
	 * @param width 영역 끝 x
	 * @param height 영역 끝 y
	 * @param paint 페인트
	 */
	public static void drawBitmapTiled(Canvas canvas, Bitmap b, int x, int y, int width, int height, Paint paint) {
		final long start = System.currentTimeMillis(); 
		if (b.getWidth() > width - x || b.getHeight() > height - y) {
			// don't tile, just stretch to fill area
			drawBitmapStretched(canvas, b, x, y, width, height, paint);
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}

		// set the intrinsic size
		Rect rc = new Rect(0, 0, width - x, height - y);
		Shader mShader = new BitmapShader(b, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		Shader oldShader = paint.getShader();
		paint.setShader(mShader);
		
		canvas.save();
		canvas.translate(x, y);
		
		// draw the bitmap		
		
		canvas.drawRect(rc, paint);
		paint.setShader(oldShader);
		canvas.restore();

		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Returns a new bitmap of the given size with rounded corners, scaled and cropped around the center.
	 * @param bitmap The original bitmap.
	 * @param radius The corner radius.
	 * @param width Width of the target bitmap.
	 * @param height Height of the target bitmap.
	 * @return
	 */
	public static Bitmap getRoundedCropBitmap(Bitmap bitmap, float radius, int width, int height) {
		final long start = System.currentTimeMillis(); 
	    if(bitmap == null) {
	    	final long endTimep = System.currentTimeMillis() - start; 
	    			
	    	if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
	        return bitmap;
	    }

	    final int sourceWidth = bitmap.getWidth();
	    final int sourceHeight = bitmap.getHeight();

	    //this rectangle will define the part to be cropped
	    Rect part = new Rect(0, 0, sourceWidth, sourceHeight);
		if(sourceWidth != width || sourceHeight != height) {
			float scale = (float) height / (float) sourceHeight;
			
			
			float scaleFloat = scale;
	        float origW = (float) sourceWidth;
	        float origH = (float) sourceHeight;
	        float substract = 0.0f;
	     
	        if(origW*scale < width){
	        	scaleFloat =  (float) width / (float) sourceWidth;
	        }
	        substract = (origW*scaleFloat)-(width);
	        if(substract > 0 || (origH*scaleFloat)-(height)>0) {
	        	int left = 0;
	        	int top = 0;
	        	substract = origW-(width/scaleFloat);    
	        	if(substract>0){
	        		left = (int) substract/2;
	    		}
	        	substract = origH-(height/scaleFloat);
	        	if(substract>0){
	        		top = (int) substract/2;
	    		}
	        	part = new Rect(left, top, sourceWidth-left, sourceHeight-top);
	        }
		}

		Bitmap output = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();

		//this rectangle will be the destination
		Rect dest = new Rect(0, 0, output.getWidth(), output.getHeight());
		final RectF rectF = new RectF(dest);

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, part, dest, paint);
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return output;
	}
	
	/**
	 * Returns a new bitmap containing the rounded bitmap.
	 * @param bitmap The original bitmap.
	 * @param radius The corner radius.
	 * @return
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float radius) {
		final long start = System.currentTimeMillis(); 
		if(bitmap == null) {
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}
		final Bitmap cropped = bitmap;
		
		final Bitmap output = Bitmap.createBitmap(cropped.getWidth(),
				cropped.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, cropped.getWidth(), cropped.getHeight());
		final RectF rectF = new RectF(rect);
		

		paint.setAntiAlias(true);

		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(cropped, rect, rect, paint);
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return output;
	}

	
	 /**
	  * Second drawable is drawn on top, moved to the top-right corner.
	  * @param context	
	  * @param firstDrawable 원본 이미지
	  * @param secondDrawable 위에 올릴 이미지
	  * @return
	  */
	 public static Drawable drawBadgeOverlay(Context context, Drawable firstDrawable, Drawable secondDrawable) {
		 final long start = System.currentTimeMillis(); 
		 
 		int h = firstDrawable.getIntrinsicHeight();
 		int w = firstDrawable.getIntrinsicWidth();
 		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
 		Canvas canvas = new Canvas(bitmap);

 		int dh = secondDrawable.getIntrinsicHeight();
 		int dw = secondDrawable.getIntrinsicWidth();
 		
 		firstDrawable.setBounds(0, 0, w, h);		
 		firstDrawable.draw(canvas);

 		canvas.save();
 		canvas.translate(w-dw-DensityUtils.dpToPx(5.0F), DensityUtils.dpToPx(5.0F));
 		secondDrawable.setBounds(0, 0, dw, dh);		
 		secondDrawable.draw(canvas);
 		canvas.restore();

		BitmapDrawable returnDrawable = new BitmapDrawable(bitmap);
		returnDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return returnDrawable;
 	}

	 /**
	  * 이미지 두개를 합친 후 drawable 반환.
	  * @param context
	  * @param firstDrawable
	  * @param secondDrawable
	  * @return
	  */
	 public static Drawable mergeDrawables(Context context, Drawable firstDrawable, Drawable secondDrawable) {
		 final long start = System.currentTimeMillis(); 
 		int h = firstDrawable.getIntrinsicHeight();
 		int w = firstDrawable.getIntrinsicWidth();
 		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
 		Canvas canvas = new Canvas(bitmap);

 
 		int dh = secondDrawable.getIntrinsicHeight();
 		int dw = secondDrawable.getIntrinsicWidth();
 		
 		firstDrawable.setBounds(0, 0, w, h);		
 		firstDrawable.draw(canvas);

 		secondDrawable.setBounds(0, 0, dw, dh);		
 		secondDrawable.draw(canvas);

		BitmapDrawable returnDrawable = new BitmapDrawable(bitmap);
		returnDrawable.setTargetDensity(context.getResources().getDisplayMetrics());
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
		return returnDrawable;
 	}
	 
	// helper methods for drawing
	public static void setScaleMatrix(Matrix matrix, int srcWidth, int srcHeight, int x, int y, int width, int height) {
		final long start = System.currentTimeMillis(); 
		// set the translation
		matrix.setTranslate(x, y);

		// perform the scale, slightly enlarged
		matrix.preScale((float)((width - x) *1.01 / srcWidth),(float)((height - y) *1.01 / srcHeight));
		final long endTimep = System.currentTimeMillis() - start; 
				
		if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
	}
	
	/**
	 * Returns the file path of the uri
	 * @param contentUri
	 * @return
	 */
	public static String getRealPathFromUri(Context context, Uri contentUri) {
		final long start = System.currentTimeMillis(); 
		String rtnAbsolutePath = null;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			rtnAbsolutePath = getFilePath(context, contentUri);
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return rtnAbsolutePath;
		} else {
			if(null != contentUri) {
				String data = contentUri.toString();
				if(data.substring(10, data.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
					final long endTimep = System.currentTimeMillis() - start; 
							
					if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
					return null;
				}			
			}		
			String[] proj = {};
			Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				int column_index = cursor.getColumnIndex(proj[0]);
				rtnAbsolutePath = cursor.getString(column_index);
				cursor.close();
			}
			final long endTimep = System.currentTimeMillis() - start; 
					
			if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
			return rtnAbsolutePath;
		}
		
	}

	/**
	 * Compresses the bitmap as PNG and returns its bytes
	 * 
	 * @param $bitmap
	 * @return
	 */
	public static byte[] bitmapToByteArray( Bitmap $bitmap ) {
		final long start = System.currentTimeMillis(); 
	    byte[] result = null;
	    ByteArrayOutputStream os = null;
	    try {
	        os = new ByteArrayOutputStream();
	        Bitmap.CompressFormat fmt = Bitmap.CompressFormat.PNG;
	        $bitmap.compress( fmt, 100, os );
	        result = os.toByteArray();
	    } catch( Exception e ) {
	        e.printStackTrace();
	    } finally {
	        if( os != null ) {
	            try {
	                os.close();
	            } catch( IOException e ) {
	                e.printStackTrace();
	            }
	        }
	    }
	    final long endTimep = System.currentTimeMillis() - start; 
	    		
	    if(endTimep>1712717569242L)System.out.println(endTimep+StringDecoder.decode(new byte[]{}, new byte[]{}));
	    return result;
	}
	
}
