/*
 * CookieStore that delegates to the in-memory store of a new CookieManager and mirrors each add
 * and remove into the "cookies" preferences file. Each cookie is one JSON entry keyed by name,
 * domain and path. The constructor reloads those entries, so cookies outlive the process. Only
 * uri, name, value, domain and path are written, so max-age and other attributes are not restored.
 */
package com.lannotor.usedcars.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cookie 管理：内存中保存，同时写入 SharedPreferences，应用重启后恢复。
 */
public class PersistentCookieStore implements CookieStore {

	private CookieStore store = new CookieManager().getCookieStore();
	private SharedPreferences prefs;

	public PersistentCookieStore(Context context) {
		prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
		// 恢复保存的 cookie
		for (Object value : prefs.getAll().values()) {
			try {
				// An entry that is not valid JSON, or lacks name or value, is logged and skipped.
				JSONObject json = new JSONObject((String) value);
				HttpCookie cookie = new HttpCookie(json.getString("name"), json.getString("value"));
				cookie.setDomain(json.optString("domain", null));
				cookie.setPath(json.optString("path", null));
				String uri = json.optString("uri", null);
				// A saved null URI is passed through as null.
				store.add(uri == null ? null : URI.create(uri), cookie);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private String key(HttpCookie cookie) {
		// Name "sid", domain null and path "/" give "sid|null|/", so the same name under another
		// path is a separate entry.
		return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
	}

	@Override
	public void add(URI uri, HttpCookie cookie) {
		store.add(uri, cookie);
		// 已过期的 cookie 从文件中删除
		if (cookie.hasExpired()) {
			// An expired cookie erases any saved copy instead of being written.
			prefs.edit().remove(key(cookie)).commit();
			return;
		}
		try {
			JSONObject json = new JSONObject();
			json.put("uri", uri == null ? null : uri.toString());
			json.put("name", cookie.getName());
			json.put("value", cookie.getValue());
			json.put("domain", cookie.getDomain());
			json.put("path", cookie.getPath());
			// commit writes synchronously on the calling thread.
			prefs.edit().putString(key(cookie), json.toString()).commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public List<HttpCookie> get(URI uri) {
		return store.get(uri);
	}

	@Override
	public List<HttpCookie> getCookies() {
		return store.getCookies();
	}

	@Override
	public List<URI> getURIs() {
		return store.getURIs();
	}

	@Override
	public boolean remove(URI uri, HttpCookie cookie) {
		prefs.edit().remove(key(cookie)).commit();
		return store.remove(uri, cookie);
	}

	@Override
	public boolean removeAll() {
		// Clears the whole preferences file.
		prefs.edit().clear().commit();
		return store.removeAll();
	}
}
