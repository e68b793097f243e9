/*
 * Plain holder of two untyped values, two TrashNodes and a list.
 */
package gallalix;

import java.util.ArrayList;

final class ResultHolder
{
  Object first;
  Object second;
  TrashNode head;
  TrashNode tail;
  ArrayList children;
}
