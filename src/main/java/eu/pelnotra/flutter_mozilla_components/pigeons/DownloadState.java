/*
 * Immutable record of one download's details and progress, holding seventeen boxed fields that the
 * constructor sets once and that may each be null. toList flattens the fields into a list in a
 * fixed order, and fromList rebuilds an instance by reading the same positions, so the two must
 * change together whenever a field is added, removed or moved. equals and hashCode cover all
 * seventeen fields in that same order.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import java.util.Arrays;
import java.util.List;

import org.webrtc.GlUtil;

public final class DownloadState {
  public final String url;
  public final String fileName;
  public final String contentType;
  public final Long contentLength;
  public final Long currentBytesCopied;
  public final DownloadStatus status;
  public final String userAgent;
  public final String destinationDirectory;
  public final String directoryPath;
  public final String referrerUrl;
  public final Boolean skipConfirmation;
  public final Boolean openInApp;
  public final String id;
  public final String sessionId;
  /**
   * private is a reserved word in Java, so the field cannot take that name; toString still labels
   * it private=.
   */
  public final Boolean private_;
  public final Long createdTime;
  public final Long notificationId;

  /**
   * Stores each argument as given, with no null or range checks, and the parameter order is the
   * order in which fromList passes list elements.
   */
  public DownloadState(
      String url,
      String fileName,
      String contentType,
      Long contentLength,
      Long currentBytesCopied,
      DownloadStatus status,
      String userAgent,
      String destinationDirectory,
      String directoryPath,
      String referrerUrl,
      Boolean skipConfirmation,
      Boolean openInApp,
      String id,
      String sessionId,
      Boolean private_,
      Long createdTime,
      Long notificationId) {
    this.url = url;
    this.fileName = fileName;
    this.contentType = contentType;
    this.contentLength = contentLength;
    this.currentBytesCopied = currentBytesCopied;
    this.status = status;
    this.userAgent = userAgent;
    this.destinationDirectory = destinationDirectory;
    this.directoryPath = directoryPath;
    this.referrerUrl = referrerUrl;
    this.skipConfirmation = skipConfirmation;
    this.openInApp = openInApp;
    this.id = id;
    this.sessionId = sessionId;
    this.private_ = private_;
    this.createdTime = createdTime;
    this.notificationId = notificationId;
  }

  @Override
  public boolean equals(Object o) {
    // Null and the exact class are checked before the identity test, so a null argument returns
    // false before the cast below is reached.
    if (o == null || !o.getClass().equals(DownloadState.class)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    DownloadState that = (DownloadState) o;
    // Compares the fields pairwise through GlUtil.deepEquals in declaration order and stops at the
    // first mismatch, because && short-circuits.
    return GlUtil.deepEquals(url, that.url)
        && GlUtil.deepEquals(fileName, that.fileName)
        && GlUtil.deepEquals(contentType, that.contentType)
        && GlUtil.deepEquals(contentLength, that.contentLength)
        && GlUtil.deepEquals(currentBytesCopied, that.currentBytesCopied)
        && GlUtil.deepEquals(status, that.status)
        && GlUtil.deepEquals(userAgent, that.userAgent)
        && GlUtil.deepEquals(destinationDirectory, that.destinationDirectory)
        && GlUtil.deepEquals(directoryPath, that.directoryPath)
        && GlUtil.deepEquals(referrerUrl, that.referrerUrl)
        && GlUtil.deepEquals(skipConfirmation, that.skipConfirmation)
        && GlUtil.deepEquals(openInApp, that.openInApp)
        && GlUtil.deepEquals(id, that.id)
        && GlUtil.deepEquals(sessionId, that.sessionId)
        && GlUtil.deepEquals(private_, that.private_)
        && GlUtil.deepEquals(createdTime, that.createdTime)
        && GlUtil.deepEquals(notificationId, that.notificationId);
  }

  @Override
  public int hashCode() {
    // Seeds the hash with the class's own hash code and then applies result = 31 * result +
    // fieldHash once per field in declaration order, so the same values placed in different fields
    // give a different hash; int overflow wraps silently.
    int result = DownloadState.class.hashCode();
    result = 31 * result + GlUtil.deepHash(url);
    result = 31 * result + GlUtil.deepHash(fileName);
    result = 31 * result + GlUtil.deepHash(contentType);
    result = 31 * result + GlUtil.deepHash(contentLength);
    result = 31 * result + GlUtil.deepHash(currentBytesCopied);
    result = 31 * result + GlUtil.deepHash(status);
    result = 31 * result + GlUtil.deepHash(userAgent);
    result = 31 * result + GlUtil.deepHash(destinationDirectory);
    result = 31 * result + GlUtil.deepHash(directoryPath);
    result = 31 * result + GlUtil.deepHash(referrerUrl);
    result = 31 * result + GlUtil.deepHash(skipConfirmation);
    result = 31 * result + GlUtil.deepHash(openInApp);
    result = 31 * result + GlUtil.deepHash(id);
    result = 31 * result + GlUtil.deepHash(sessionId);
    result = 31 * result + GlUtil.deepHash(private_);
    result = 31 * result + GlUtil.deepHash(createdTime);
    result = 31 * result + GlUtil.deepHash(notificationId);
    return result;
  }

  /**
   * Arrays.asList returns a fixed-size list backed by the argument array, so adding or removing
   * elements throws UnsupportedOperationException. Each field's position here is the index that
   * fromList reads it back from.
   */
  public List<Object> toList() {
    return Arrays.asList(
      url,
      fileName,
      contentType,
      contentLength,
      currentBytesCopied,
      status,
      userAgent,
      destinationDirectory,
      directoryPath,
      referrerUrl,
      skipConfirmation,
      openInApp,
      id,
      sessionId,
      private_,
      createdTime,
      notificationId
    );
  }

  @Override
  public String toString() {
    // A null field appears as the text null, because string concatenation turns a null reference
    // into that text.
    return "DownloadState(url="
        + url
        + ", fileName="
        + fileName
        + ", contentType="
        + contentType
        + ", contentLength="
        + contentLength
        + ", currentBytesCopied="
        + currentBytesCopied
        + ", status="
        + status
        + ", userAgent="
        + userAgent
        + ", destinationDirectory="
        + destinationDirectory
        + ", directoryPath="
        + directoryPath
        + ", referrerUrl="
        + referrerUrl
        + ", skipConfirmation="
        + skipConfirmation
        + ", openInApp="
        + openInApp
        + ", id="
        + id
        + ", sessionId="
        + sessionId
        + ", private="
        + private_
        + ", createdTime="
        + createdTime
        + ", notificationId="
        + notificationId
        +")";
    }

  /**
   * Reads positions 0 through 16 and casts each one to the constructor's parameter type. A list
   * with fewer than 17 elements throws IndexOutOfBoundsException, and an element of the wrong type
   * throws ClassCastException; null elements pass through the casts. Element 5 must already be a
   * DownloadStatus, not its raw int.
   */
  public static DownloadState fromList(List list) {
    return new DownloadState(
      (String) list.get(0),
      (String) list.get(1),
      (String) list.get(2),
      (Long) list.get(3),
      (Long) list.get(4),
      (DownloadStatus) list.get(5),
      (String) list.get(6),
      (String) list.get(7),
      (String) list.get(8),
      (String) list.get(9),
      (Boolean) list.get(10),
      (Boolean) list.get(11),
      (String) list.get(12),
      (String) list.get(13),
      (Boolean) list.get(14),
      (Long) list.get(15),
      (Long) list.get(16));
  }
  }
