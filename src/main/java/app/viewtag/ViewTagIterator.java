/*
 * Combines several helpers over the same four fields, whose meaning depends on the method called.
 * As an iterator over an ArrayCollection, tagKey is the next index, lastReturned is the index to
 * remove (-1 when none) and expectedModCount is the collection's modCount at the last sync.
 * readShort treats collection as a ByteBuffer, lastReturned as a base offset and expectedModCount
 * as a bound. setTagCompat treats lastReturned as a minimum SDK level, tagKey as a view tag id and
 * collection as the value Class. Subclasses supply the read, write and compare steps.
 */
package app.viewtag;

import android.os.Build;
import android.view.View;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

import pool.ObjectPool;

import collection.ArrayCollection;

import compat.ViewCompatHelper;

public abstract class ViewTagIterator
{
  public int tagKey;

  public int lastReturned;

  public int expectedModCount;

  public Object collection;

  public ViewTagIterator()
  {
    ObjectPool shared;

    shared = ObjectPool.instancePool;

    if (shared == null)
    {
      shared = new ObjectPool(5);
      ObjectPool.instancePool = shared;
    }
  }

  // Leaves the shared pool untouched.
  public ViewTagIterator(int i)
  {
  }

  public abstract Object readTagValue(View view);

  public abstract void writeTagValue(View view, Object obj);

  public abstract boolean isValueChanged(Object obj1, Object obj2);

  /**
   * Returns the short at byte offset lastReturned + i only while i is below expectedModCount,
   * otherwise 0. For example, with base 4 and bound 3, readShort(2) reads offset 6 and
   * readShort(3) returns 0.
   */
  public int readShort(int i)
  {
    int result;

    result = expectedModCount;

    if (i < result)
    {
      result = lastReturned + i;

      result = ((ByteBuffer) collection).getShort(result);

      return result;
    }

    return 0;
  }

  public void checkForComodification()
  {
    ArrayCollection map;
    int modCt;

    map = (ArrayCollection) collection;
    modCt = map.modCount;

    if (modCt == expectedModCount)
    {
      return;
    }

    throw new ConcurrentModificationException();
  }

  public void advanceToNextKey()
  {
    ArrayCollection map;

    for (; ; )
    {
      int i;

      i = tagKey;
      map = (ArrayCollection) collection;

      // Steps past positions whose hash is negative and stops at the first non-negative hash or at
      // size.
      if (i < map.size && map.hashes[i] < 0)
      {
        tagKey = i + 1;
      }
      else
      {
        break;
      }
    }
  }

  public void setTagCompat(View view, Object obj)
  {
    // At or above the SDK level held in lastReturned, the subclass writes the value. Below it, the
    // value is kept as a view tag under tagKey, and collection gives the Class a stored value must
    // have.
    if (Build.VERSION.SDK_INT >= lastReturned)
    {
      writeTagValue(view, obj);

      return;
    }

    Object obj2;

    if (Build.VERSION.SDK_INT >= lastReturned)
    {
      obj2 = readTagValue(view);
    }
    else
    {
      obj2 = view.getTag(tagKey);

      if (!((Class) collection).isInstance(obj2))
      {
        obj2 = null;
      }
    }

    // The tag is replaced and accessibility notified only when isValueChanged reports a difference
    // from the stored value; a tag of another type counts as null.
    if (!isValueChanged(obj2, obj))
    {
      return;
    }

    ViewCompatHelper.ensureAccessibilityDelegate(view);

    view.setTag(tagKey, obj);

    ViewCompatHelper.notifyAccessibilityStateChanged(view, expectedModCount);
  }

  public boolean hasNext()
  {
    int i;
    ArrayCollection map;

    i = tagKey;

    map = (ArrayCollection) collection;

    if (i < map.size)
    {
      return true;
    }

    return false;
  }

  public void remove()
  {
    ArrayCollection map;

    map = (ArrayCollection) collection;

    checkForComodification();

    // -1 means next has not run since the last removal.
    if (lastReturned == -1)
    {
      throw new IllegalStateException("Call next() before removing element from the iterator.");
    }

    map.prepareForRemoval();
    map.removeAt(lastReturned);

    lastReturned = -1;
    // Resyncs with the collection's count after this iterator's own removal, so the next
    // comodification check passes.
    expectedModCount = map.modCount;
  }
}
