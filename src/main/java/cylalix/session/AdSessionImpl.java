/*
 * Concrete ad session. The constructor picks a WebView-based or a native agent from the script
 * type, adds itself to the registry's first list and publishes "init". start adds the session to
 * the registry's second list and passes volume, a date and the config to the agent. registerAdView
 * makes sure each view belongs to only one registered session. finish removes the session from
 * both lists and releases the agent.
 */
package cylalix.session;

import a7.l_2;

import android.view.View;
import android.webkit.WebView;

import f2.x_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public final class AdSessionImpl extends AdSession {
	public final x_2 context;
	public final com.google.android.material.datepicker.c_2 adConfig;
	public final String sessionId;
	public boolean impressed;
	public qa.b_2 sessionAgent;
	public boolean started = false;
	public boolean finished = false;
	public db.a_2 adViewRef;
	public boolean loaded;
	public final xa.e_2 viewTracker = new xa.e_2();

	public AdSessionImpl(x_2 customTabsSession, com.google.android.material.datepicker.c_2 options) {
		// A random UUID per session becomes the agent's id.
		String sessionId = UUID.randomUUID().toString();

		this.context = (customTabsSession);
		this.adConfig = (options);
		this.sessionId = (sessionId);
		this.adViewRef = new db.a_2(null);

		ScriptImplementationType type = (ScriptImplementationType) options.i;
		qa.b_2 agent;
		// HTML and JavaScript sessions are driven through a WebView, the others natively
		if (type != ScriptImplementationType.HTML && type != ScriptImplementationType.JAVASCRIPT) {
			Map map = options.c();
			String scriptContent;
			switch (options.a) {
				case 3:
					scriptContent = (String) options.f;
					break;
				default:
					scriptContent = (String) options.f;
					break;
			}
			agent = new za.c_2(sessionId, map, scriptContent);
		} else {
			WebView webView;
			switch (options.a) {
				case 3:
					webView = (WebView) options.c;
					break;
				default:
					webView = (WebView) options.c;
					break;
			}
			agent = new qa.c_2(sessionId);
			// JavaScript is switched on for the WebView, if it is off, before agent.b receives the
			// view.
			if (webView != null && !webView.getSettings().getJavaScriptEnabled()) {
				webView.getSettings().setJavaScriptEnabled(true);
			}
			agent.b(webView);
		}
		this.sessionAgent = agent;
		this.sessionAgent.r();
		// Registering here puts the session in the list that registerAdView scans and that finish
		// removes it from.
		xa.c_2.c.a.add(this);
		qa.b_2 currentAgent = this.sessionAgent;
		xa.g_2 publisher = xa.g_2.a;
		WebView agentWebView = currentAgent.q();
		String agentId = (String) currentAgent.c;
		// "init" is published with the agent's WebView, customTabsSession.i() and the agent's id.
		publisher.a(agentWebView, "init", customTabsSession.i(), agentId);
	}

	@Override
	public final void finish() {
		// A repeated call returns at once.
		if (finished) {
			return;
		}
		adViewRef.clear();
		if (!finished) {
			viewTracker.a.clear();
		}
		finished = true;
		sessionAgent.o();
		xa.c_2 registry = xa.c_2.c;
		// wasEmpty is taken before removal, so f() runs only when this removal empties a non-empty
		// started list. Going from 1 to 0 calls it; going from 2 to 1 does not. This pairs with
		// the e() call in start.
		boolean wasEmpty = registry.b.size() <= 0;
		registry.a.remove(this);
		ArrayList arrayList = registry.b;
		arrayList.remove(this);
		if (!wasEmpty && arrayList.size() <= 0) {
			l_2.d().f();
		}
		sessionAgent.m();
		// The agent reference is dropped after m(), so this session cannot drive an agent
		// afterwards.
		this.sessionAgent = (null);
	}

	@Override
	public final void registerAdView(View view) {
		if (finished) {
			return;
		}
		com.bumptech.glide.d_2.b(view, "AdView is null");
		// Registering the same view again returns without calling agent.l().
		if ((View) adViewRef.get() == view) {
			return;
		}
		adViewRef = new db.a_2(view);
		sessionAgent.l();
		xa.c_2 registry = xa.c_2.c;
		Collection sessions = Collections.unmodifiableCollection(registry.a);
		if (sessions != null && !sessions.isEmpty()) {
			Iterator iterator = sessions.iterator();
			while (iterator.hasNext()) {
				AdSessionImpl other = (AdSessionImpl) iterator.next();
				// Any other session holding the same view has its reference cleared, so each view
				// belongs to at most one registered session.
				if (other != this && ((View) other.adViewRef.get() == view)) {
					other.adViewRef.clear();
				}
			}
		}
	}

	@Override
	public final void start() {
		// Only the first call runs.
		if (started) {
			return;
		}

		started = true;
		xa.c_2 registry = xa.c_2.c;
		boolean wasEmpty = registry.b.size() <= 0;
		registry.b.add(this);
		// The first session to start, taking the list from 0 to 1, calls e().
		if (wasEmpty) {
			l_2.d().e();
		}
		l_2 volumeSource = l_2.d();
		float volume;
		switch (volumeSource.a) {
			case 1:
				volume = volumeSource.b;
				// fall through
			default:
				volume = volumeSource.b;
		}
		sessionAgent.a(volume);
		qa.b_2 agent = sessionAgent;
		Date lastActivity = xa.a_2.f.b;
		Date lastActivityCopy;
		if (lastActivity != null) {
			// The shared date is cloned, so the agent gets its own Date instance.
			lastActivityCopy = (Date) lastActivity.clone();
		} else {
			lastActivityCopy = null;
		}
		agent.e(lastActivityCopy);
		sessionAgent.i(this, adConfig);
	}
}
