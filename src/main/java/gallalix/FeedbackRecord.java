/*
 * Plain holder for one row of the Easy feedback table.
 */
package gallalix;

class FeedbackRecord
{
  int id;
  String appName;
  String appVersion;
  String message;
}
