/*
 * Collects share fields through setters, and show builds one ACTION_SEND intent and opens it in
 * the system chooser. Several setters accept a value and discard it. Nothing is sent until show is
 * called.
 */
package com.lannotor.usedcars.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lannotor.usedcars.R;

import java.io.File;

/**
 * 一键分享：打开系统分享面板，分享标题、文字和链接，图片文件存在时一并分享
 */
public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String imagePath;
	private String url;

	public void setTitle(String title) {
		this.title = title;
	}

	/** 标题链接，未设置内容链接时作为分享的链接 */
	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	/** 本地图片路径，文件不存在时只分享文字 */
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	/** 分享内容的链接 */
	public void setUrl(String url) {
		this.url = url;
	}

	/** 系统分享面板没有评论一项，不使用 */
	public void setComment(String comment) {
	}

	/** 系统分享面板没有来源网站一项，不使用 */
	public void setSite(String site) {
	}

	/** 系统分享面板没有来源网站一项，不使用 */
	public void setSiteUrl(String siteUrl) {
	}

	/** 系统分享面板不经过平台授权，无需关闭 */
	public void disableSSOWhenAuthorize() {
	}

	public void show(Context context) {
		// url wins over titleUrl, and either may be null.
		String link = url != null ? url : titleUrl;
		// With text null, the content is the link itself, so the link is not appended again.
		String content = text == null ? link : text;
		// 文字中没有链接时把链接接在文字后面
		if (link != null && !content.contains(link)) {
			// Text "T" with link "L" becomes "T\nL"; text that already contains "L" is left as it
			// is.
			content += "\n" + link;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		if (imagePath != null && new File(imagePath).exists()) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		} else {
			intent.setType("text/plain");
		}
		// The chooser title comes from a string resource.
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.ssdk_oks_share)));
	}
}
