/*
 * Runs startup initializers named in a Bundle, once per process, through a lazily created
 * singleton. discoverComponents collects every key whose value equals the androidx_startup string
 * and whose class implements Initializer, then initializes each one. initializeComponent creates
 * dependencies depth-first. It passes one in-progress set down the recursion to detect cycles and
 * caches each result in initialized, so a dependency shared by several initializers is built once.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import au.gov.talviza.trs.R;

import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.p6_2;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer
{
  public static final Object LOCK;

  /**
   * Volatile, so the double-checked read in getInstance sees a fully constructed object.
   */
  public static volatile AppInitializer instance;

  public final Context context;

  public final HashSet discovered;

  /**
   * Maps each initializer class to the value its create returned; a class already present here is
   * never created again.
   */
  public final HashMap initialized;

  static
  {
    LOCK = new Object();
  }

  public AppInitializer(Context context)
  {
    this.context = context.getApplicationContext();

    discovered = new HashSet();
    initialized = new HashMap();
  }

  /**
   * Only the first call's Context is used; later calls return the same instance whatever they
   * pass.
   */
  public static AppInitializer getInstance(Context context)
  {
    if (instance == null)
    {
      Object obj = LOCK;

      synchronized (obj)
      {
        if (instance == null)
        {
          instance = new AppInitializer(context);
        }
      }
    }

    return instance;
  }

  public final void discoverComponents(Bundle bundle)
  {
    AppInitializer appStartup;

    HashSet set, components;

    Iterator it;

    Context context;

    String id;

    String key;

    Class c;

    appStartup = this;

    context = appStartup.context;

    id = context.getString(R.string.androidx_startup);

    if (bundle != null)
    {
      try
      {
        components = new HashSet();

        it = bundle.keySet().iterator();

        while (it.hasNext())
        {
          key = (String) it.next();

          // Only keys whose string value equals androidx_startup are loaded as classes; if one
          // cannot be found, the failure is rethrown wrapped in p6_2.
          if (id.equals(bundle.getString(key, null)))
          {
            c = Class.forName(key);

            if (Initializer.class.isAssignableFrom(c))
            {
              set = appStartup.discovered;
              set.add(c);
            }
          }
        }

        set = appStartup.discovered;

        it = set.iterator();

        while (it.hasNext())
        {
          c = (Class) it.next();

          appStartup.initializeComponent(c, components);
        }
      }
      catch (ClassNotFoundException e)
      {
        throw new p6_2(e);
      }
    }
  }

  /**
   * Returns the cached result for componentClass, or creates it. Creation adds the class to
   * hashSet, calls its no-argument constructor, and first creates each dependency not yet in
   * initialized. It then runs create and moves the class from hashSet to initialized. Meeting a
   * class already in hashSet means a chain led back to it, for example A depends on B and B on A.
   * That throws, and because the nested call sits inside the catch-all, the caller receives it
   * wrapped in p6_2.
   */
  public final Object initializeComponent(Class componentClass, HashSet hashSet)
  {
    HashMap map;

    Object item;

    List list;

    map = initialized;

    boolean tracing = e4_2.p();

    try
    {
      if (tracing)
      {
        e4_2.d(componentClass.getSimpleName());
      }
      if (hashSet.contains(componentClass))
      {
        String msg = "Cannot initialize " + componentClass.getName() + ". Cycle detected.";
        throw new IllegalStateException(msg);
      }
      if (!map.containsKey(componentClass))
      {
        hashSet.add(componentClass);
        try
        {
          Constructor c = componentClass.getDeclaredConstructor();

          Object instance = c.newInstance();

          Initializer i = (Initializer) instance;

          list = i.dependencies();

          if (!list.isEmpty())
          {
            for (Object key : list)
            {
              Class key2 = (Class) key;

              if (!map.containsKey(key2))
              {
                initializeComponent(key2, hashSet);
              }
            }
          }
          Context context = this.context;

          item = i.create(context);

          hashSet.remove(componentClass);

          map.put(componentClass, item);

          return item;
        }
        catch (Throwable t)
        {
          throw new p6_2(t);
        }
      }
      else
      {
        item = map.get(componentClass);
      }
      return item;
    }
    finally
    {
      Trace.endSection();
    }
  }
}
