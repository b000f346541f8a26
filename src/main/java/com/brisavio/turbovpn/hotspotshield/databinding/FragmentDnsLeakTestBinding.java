/*
 * Declares the DNS-leak-test binding: a toolbar layout and a WebView fixed at construction, a
 * bindable DNSHandler stored by the subclass, and static inflate and bind factories for
 * R.layout.fragment_dns_leak_test. Overloads without a DataBindingComponent pass DataBindingUtil's
 * default one and delegate to the overload that takes it. The inflate that takes only a
 * LayoutInflater creates the view with no parent and leaves it unattached.
 */
package com.brisavio.turbovpn.hotspotshield.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.brisavio.turbovpn.hotspotshield.R;
import com.brisavio.turbovpn.hotspotshield.ui.modules.dnstest.DnsLeakTestFragment;

public abstract class FragmentDnsLeakTestBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout tbDnsLeakTest;

  @NonNull
  public final WebView webView;

  /**
   * Protected so the subclass setter can assign it. It is read back by getHandler and by the
   * subclass's click callback.
   */
  @Bindable
  protected DnsLeakTestFragment.DNSHandler mHandler;

  protected FragmentDnsLeakTestBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout tbDnsLeakTest, WebView webView) {
    // _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.tbDnsLeakTest = tbDnsLeakTest;
    this.webView = webView;
  }

  public abstract void setHandler(@Nullable DnsLeakTestFragment.DNSHandler handler);

  @Nullable
  public DnsLeakTestFragment.DNSHandler getHandler() {
    return mHandler;
  }

  @NonNull
  public static FragmentDnsLeakTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDnsLeakTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When root is given, it also supplies layout params for the inflated view even if
    // attachToRoot is false.
    return DataBindingUtil.<FragmentDnsLeakTestBinding>inflate(inflater, R.layout.fragment_dns_leak_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDnsLeakTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDnsLeakTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<FragmentDnsLeakTestBinding>inflate(inflater, R.layout.fragment_dns_leak_test, null, false, component);
  }

  public static FragmentDnsLeakTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDnsLeakTestBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast relies on the view having been inflated from fragment_dns_leak_test, the layout id
    // passed here.
    return (FragmentDnsLeakTestBinding)bind(component, view, R.layout.fragment_dns_leak_test);
  }
}
