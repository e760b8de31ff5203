/*
 * Serves several unrelated roles through four untyped slots (resolver, uriMapper, dbHelper,
 * listener) whose contents are fixed by whichever constructor ran, and each method casts them to
 * the types its own role needs. Calling a method on an instance built for a different role fails
 * with ClassCastException. As a database data source, it maps each table to a URI and runs a row
 * action against a ContentProviderClient that it always releases afterwards. As a media event
 * forwarder, it first rewrites the window index and period id, then hands the event to the
 * dispatchers held in uriMapper and dbHelper. Other roles track weakly held engine resources, pick
 * native ad networks, build platform info, report interstitial state and register a broadcast
 * receiver.
 */
package app.datasource

import adapters.NativeAdResult
import app.ads.configuration.SimpleAdsConfiguration as NetworkConfig
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.util.Pair
import android.util.SparseArray
import cachekey.CacheKey
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import com.criteo.publisher.CriteoInterstitial
import com.criteo.publisher.logging.LogMessage
import com.criteo.publisher.r_2
import com.google.android.exoplayer2.H_2
import com.google.android.exoplayer2.J_2
import compat.SdkVersionCheck
import contentquery.DistinctQueryAction
import datastore.ClearableTable
import datastore.DatabaseDataSource
import datastore.DatabaseTable
import datastore.DeleteRowsAction
import datastore.Logger
import datastore.QueryRowsAction
import datastore.RowByIdQuery
import datastore.SqlQuoting
import datastore.TaskColumnCollector
import datastore.TaskResultsTable
import drmevents.DrmEventDispatcher
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import engine.CleanerReference
import app.dispatch.DispatchRunnable
import engine.Engine
import engine.EngineResource
import engine.EngineThreadFactory
import app.dispatch.Resource
import engine.ResourceListener
import events.SourceEventDispatcher
import exodrm.ExoDrmEventDispatcher
import exosource.ExoSourceEventDispatcher
import insertion.InsertValuesAction
import logging.AdLogger
import com.google.android.exoplayer2.source.MediaLoadData
import mediasource.CompositeSource
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId
import provider.TableUriMapper
import purging.DeleteAllAction
import receivers.PropertyChangeReceiver
import report.OperatingSystemInfo
import threading.UiRunner
import tracing.Trace
import trimming.TrimRowsAction
import updating.UpdateRowsAction
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

/**
 * Implements both the exoplayer2 and the media3 listener interfaces. The exoplayer2 callbacks are
 * routed through updateWindowState and adjustTimeRange, and the media3 callbacks through
 * updateMediaWindowState with no time adjustment.
 */
class ContentProviderDatabaseDataSource :
    MediaSourceEventListener,
    DrmSessionEventListener,
    DatabaseDataSource,
    androidx.media3.exoplayer.source.MediaSourceEventListener,
    androidx.media3.exoplayer.drm.DrmSessionEventListener {

  constructor(
      registry: Any?,
      workModeHelper: Any?,
      adsConfigManager: Any?,
      adsConfigObserver: Any?
  ) {
    // The four arguments are stored unchanged and in order, and their runtime types decide which
    // methods can work. For example, the database methods need a ContentResolver in resolver, a
    // TableUriMapper in uriMapper and an SdkVersionCheck in dbHelper.
    this.resolver = registry
    this.uriMapper = workModeHelper
    this.dbHelper = adsConfigManager
    this.listener = adsConfigObserver
  }

  /**
   * The native ad waterfall: [items] are the configured networks, [defaultNetworksOrder] the
   * nicknames used when no selection applies (and the order until filterPendingList runs), and
   * [enabledProvider] tells findNetwork whether the ad-quality check is on.
   */
  constructor(
      items: List<NetworkConfig>,
      defaultNetworksOrder: List<String>,
      enabledProvider: () -> Boolean
  ) {
    this.resolver = items
    this.uriMapper = defaultNetworksOrder
    // dbHelper starts as the same default list, and filterPendingList later replaces only
    // dbHelper. That leaves uriMapper holding the defaults as the fallback for every later filter
    // call.
    this.dbHelper = defaultNetworksOrder
    this.listener = enabledProvider
  }

  constructor(type: Int) {
    // Type 11 gives four empty collections; every other value sets up the active-resource tracker
    // used by activate and onReferenceCleared.
    when (type) {
      11 -> {
        resolver = SimpleArrayMap<Any, Any>()
        uriMapper = SparseArray<Any>()
        dbHelper = LongSparseArray<Any>()
        listener = SimpleArrayMap<Any, Any>()
      }
      else -> {
        // The single thread is started last, after the map, the queue and the executor are all
        // assigned, because DispatchRunnable receives this and may read those slots as soon as it
        // runs.
        val executor = Executors.newSingleThreadExecutor(EngineThreadFactory())
        uriMapper = HashMap<CacheKey, CleanerReference>()
        dbHelper = ReferenceQueue<Any>()
        resolver = executor
        executor.execute(DispatchRunnable(this, 0))
      }
    }
  }

  /**
   * Leaves all four slots null; buildPlatformInfo throws until every slot has been set.
   */
  constructor()

  /**
   * Each slot's meaning depends on the constructor, and some methods replace the slot's contents:
   * filterPendingList sets dbHelper, and both window-state methods swap uriMapper and dbHelper for
   * new dispatchers.
   */
  var resolver: Any? = null
  var uriMapper: Any? = null
  var dbHelper: Any? = null
  var listener: Any? = null

  @Suppress("UNCHECKED_CAST")
  @Synchronized
  fun activate(key: CacheKey, value: EngineResource) {
    // The weak reference is registered on the queue in dbHelper, so when its referent is collected
    // it can reach onReferenceCleared.
    val ref = CleanerReference(key, value, dbHelper as ReferenceQueue<Any>)
    val oldRef = (uriMapper as HashMap<CacheKey, CleanerReference>).put(key, ref)
    // A reference that is replaced loses its resource and is cleared, so if it still reaches the
    // queue, onReferenceCleared returns before releasing anything. Synchronized with the locked
    // block in onReferenceCleared, so both see the same map state.
    if (oldRef != null) {
      oldRef.resource = null
      oldRef.clear()
    }
  }

  /**
   * Like every exoplayer2 DRM callback here, this forwards only when updateWindowState accepts the
   * period; otherwise the event is dropped. The dispatcher is read from dbHelper after that call
   * because the call may have replaced it.
   */
  override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
    if (updateWindowState(windowIndex, mediaPeriodId)) {
      (dbHelper as DrmEventDispatcher).drmKeysRestored()
    }
  }

  override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaPeriodId?, error: Exception) {
    if (updateWindowState(windowIndex, mediaPeriodId)) {
      (dbHelper as DrmEventDispatcher).drmSessionManagerError(error)
    }
  }

  override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?, state: Int) {
    if (updateWindowState(windowIndex, mediaPeriodId)) {
      (dbHelper as DrmEventDispatcher).drmSessionAcquired(state)
    }
  }

  override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
    if (updateWindowState(windowIndex, mediaPeriodId)) {
      (dbHelper as DrmEventDispatcher).drmKeysRemoved()
    }
  }

  override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
    if (updateWindowState(windowIndex, mediaPeriodId)) {
      (dbHelper as DrmEventDispatcher).drmSessionReleased()
    }
  }

  override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
    if (updateWindowState(windowIndex, mediaPeriodId)) {
      (dbHelper as DrmEventDispatcher).drmKeysLoaded()
    }
  }

  /**
   * Load and format events take the same gate and also pass their MediaLoadData through
   * adjustTimeRange, so listeners receive times mapped into the outer timeline.
   */
  override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaPeriodId?, mediaData: MediaLoadData) {
    if (updateWindowState(windowIndex, mediaPeriodId)) {
      (uriMapper as SourceEventDispatcher).downstreamFormatChanged(adjustTimeRange(mediaData, mediaPeriodId))
    }
  }

  override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaPeriodId, mediaData: MediaLoadData) {
    if (updateWindowState(windowIndex, mediaPeriodId)) {
      (uriMapper as SourceEventDispatcher).upstreamDiscarded(adjustTimeRange(mediaData, mediaPeriodId))
    }
  }

  override fun onLoadError(
      windowIndex: Int,
      mediaPeriodId: MediaPeriodId?,
      loadInfo: LoadEventInfo,
      mediaData: MediaLoadData,
      error: IOException,
      wasCanceled: Boolean
  ) {
    if (updateWindowState(windowIndex, mediaPeriodId)) {
      (uriMapper as SourceEventDispatcher).loadError(
          loadInfo, adjustTimeRange(mediaData, mediaPeriodId), error, wasCanceled)
    }
  }

  override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadInfo: LoadEventInfo, mediaData: MediaLoadData) {
    if (updateWindowState(windowIndex, mediaPeriodId)) {
      (uriMapper as SourceEventDispatcher).loadStarted(loadInfo, adjustTimeRange(mediaData, mediaPeriodId))
    }
  }

  override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadInfo: LoadEventInfo, mediaData: MediaLoadData) {
    if (updateWindowState(windowIndex, mediaPeriodId)) {
      (uriMapper as SourceEventDispatcher).loadCompleted(loadInfo, adjustTimeRange(mediaData, mediaPeriodId))
    }
  }

  override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaPeriodId?, loadInfo: LoadEventInfo, mediaData: MediaLoadData) {
    if (updateWindowState(windowIndex, mediaPeriodId)) {
      (uriMapper as SourceEventDispatcher).loadCanceled(loadInfo, adjustTimeRange(mediaData, mediaPeriodId))
    }
  }

  /**
   * Media3 events use updateMediaWindowState instead, and the MediaLoadData is passed on
   * unchanged.
   */
  override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?, mediaLoadData: androidx.media3.exoplayer.source.MediaLoadData) {
    if (updateMediaWindowState(windowIndex, mediaPeriodId)) {
      (uriMapper as ExoSourceEventDispatcher).downstreamFormatChanged(mediaLoadData)
    }
  }

  override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?) {
    if (updateMediaWindowState(windowIndex, mediaPeriodId)) {
      (dbHelper as ExoDrmEventDispatcher).drmKeysLoaded()
    }
  }

  override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?) {
    if (updateMediaWindowState(windowIndex, mediaPeriodId)) {
      (dbHelper as ExoDrmEventDispatcher).drmKeysRemoved()
    }
  }

  override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?) {
    if (updateMediaWindowState(windowIndex, mediaPeriodId)) {
      (dbHelper as ExoDrmEventDispatcher).drmKeysRestored()
    }
  }

  override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?) {
    if (updateMediaWindowState(windowIndex, mediaPeriodId)) {
      (dbHelper as ExoDrmEventDispatcher).drmSessionAcquired()
    }
  }

  override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?, error: Exception) {
    if (updateMediaWindowState(windowIndex, mediaPeriodId)) {
      (dbHelper as ExoDrmEventDispatcher).drmSessionManagerError(error)
    }
  }

  override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?) {
    if (updateMediaWindowState(windowIndex, mediaPeriodId)) {
      (dbHelper as ExoDrmEventDispatcher).drmSessionReleased()
    }
  }

  override fun onLoadCanceled(
      windowIndex: Int,
      mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?,
      loadEventInfo: androidx.media3.exoplayer.source.LoadEventInfo,
      mediaLoadData: androidx.media3.exoplayer.source.MediaLoadData
  ) {
    if (updateMediaWindowState(windowIndex, mediaPeriodId)) {
      (uriMapper as ExoSourceEventDispatcher).loadCanceled(loadEventInfo, mediaLoadData)
    }
  }

  override fun onLoadCompleted(
      windowIndex: Int,
      mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?,
      loadEventInfo: androidx.media3.exoplayer.source.LoadEventInfo,
      mediaLoadData: androidx.media3.exoplayer.source.MediaLoadData
  ) {
    if (updateMediaWindowState(windowIndex, mediaPeriodId)) {
      (uriMapper as ExoSourceEventDispatcher).loadCompleted(loadEventInfo, mediaLoadData)
    }
  }

  override fun onLoadError(
      windowIndex: Int,
      mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?,
      loadEventInfo: androidx.media3.exoplayer.source.LoadEventInfo,
      mediaLoadData: androidx.media3.exoplayer.source.MediaLoadData,
      error: IOException,
      wasCanceled: Boolean
  ) {
    if (updateMediaWindowState(windowIndex, mediaPeriodId)) {
      (uriMapper as ExoSourceEventDispatcher).loadError(loadEventInfo, mediaLoadData, error, wasCanceled)
    }
  }

  override fun onLoadStarted(
      windowIndex: Int,
      mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?,
      loadEventInfo: androidx.media3.exoplayer.source.LoadEventInfo,
      mediaLoadData: androidx.media3.exoplayer.source.MediaLoadData
  ) {
    if (updateMediaWindowState(windowIndex, mediaPeriodId)) {
      (uriMapper as ExoSourceEventDispatcher).loadStarted(loadEventInfo, mediaLoadData)
    }
  }

  override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId, mediaLoadData: androidx.media3.exoplayer.source.MediaLoadData) {
    if (updateMediaWindowState(windowIndex, mediaPeriodId)) {
      (uriMapper as ExoSourceEventDispatcher).upstreamDiscarded(mediaLoadData)
    }
  }

  @Suppress("UNCHECKED_CAST")
  fun filterPendingList(pendingList: List<*>) {
    // Keeps the pending entries that match a configured network nickname, in pending order and
    // with duplicates kept. With networks [a, b] and defaults [b, a], pending [c, a] gives [a],
    // while pending [c] or an empty list gives [b, a]. Each pending element is cast to String, so
    // a non-string element throws.
    val isPendingListEmpty = pendingList.isEmpty()
    val list =
        if (isPendingListEmpty) {
          uriMapper as List<Any?>
        } else {
          val networkNicknames =
              pendingList.filter { nickname ->
                (resolver as List<NetworkConfig>).any { network -> network.nickname == nickname as String }
              }
          networkNicknames.ifEmpty {
            uriMapper as List<Any?>
          }
        }

    dbHelper = list
  }

  override fun trimOldRows(table: TaskResultsTable, itemsKeepDuration: Long): Int {
    val uri = (uriMapper as TableUriMapper).uriFor(table)
    // The resolver call returns null when the operation threw, and that null is reported here as
    // zero rows.
    val trimAction = TrimRowsAction(uri, itemsKeepDuration, 1)
    val rowsDeleted =
        executeContentResolverOperation(resolver as ContentResolver, uri, trimAction) as Int?
    val message =
        "Trim database, trimmed items by column name: time_in_millis from job_results. trimmed rows: $rowsDeleted"
    Logger.log(TAG, message)
    return rowsDeleted ?: 0
  }

  override fun deleteById(
      databaseTable: DatabaseTable,
      idsToDelete: List<*>
  ): Int {
    // The check must come first, because buildInClause reads ids[0] and would throw on an empty
    // list.
    if (idsToDelete.isEmpty()) return 0
    val uri = (uriMapper as TableUriMapper).uriFor(databaseTable)
    val selection: String = buildInClause("id", idsToDelete)
    val deleteAction = DeleteRowsAction(uri, selection, 0)
    val rowsDeleted =
        executeContentResolverOperation(resolver as ContentResolver, uri, deleteAction) as Int?
    val message = "Delete items by id from ${databaseTable.tableName()} deleted rows: $rowsDeleted"
    Logger.log(TAG, message)
    return rowsDeleted ?: 0
  }

  fun buildWhereClause(
      columnNames: List<String>,
      whereArgs: List<String>
  ): String? {
    // Returns null, meaning no selection and so every row, when either list is empty. With columns
    // [a, b] the result is "a = ? AND b = ?", with [a, a] it is "a = ? OR a = ?", and with [a, a,
    // b] every joint is AND. The number of whereArgs is not compared with the number of
    // placeholders.
    var whereClause: String? = null
    if (columnNames.isNotEmpty() && whereArgs.isNotEmpty()) {
      // Distinct columns are combined with AND, repeats of one column with OR
      val hasDifferentColumnNames =
          columnNames.any { it != columnNames.first() }
      val stringBuilder = StringBuilder()
      columnNames.forEachIndexed { index, columnName ->
        stringBuilder.append("$columnName = ?")
        if (index < columnNames.size - 1) {
          if (hasDifferentColumnNames) {
            stringBuilder.append(" AND ")
          } else {
            stringBuilder.append(" OR ")
          }
        }
      }
      whereClause = stringBuilder.toString()
    }
    return whereClause
  }

  override fun getRowById(databaseTable: DatabaseTable, id: Long): Any? {
    val uri = (uriMapper as TableUriMapper).uriFor(databaseTable)
    // RowByIdQuery fills the holder. The method returns null when no row is stored there, or when
    // the operation threw before filling it.
    val result = Ref.ObjectRef<Any?>()
    val rowQuery = RowByIdQuery(uri, id, result, databaseTable)
    executeContentResolverOperation(resolver as ContentResolver, uri, rowQuery)
    return result.element
  }

  fun queryDistinct(
      table: TaskResultsTable,
      column: String,
      columnNames: List<String>,
      whereArgs: List<String>,
      onResult: Function1<*, *>
  ) {
    ArrayList<Any?>()
    val uri = (uriMapper as TableUriMapper).uriFor(table)
    // The column name is placed unquoted after DISTINCT in a single-element projection.
    val projection: Array<String> = ArrayList(listOf("DISTINCT $column"))
      .toTypedArray()
    val selection: String? = buildWhereClause(columnNames, whereArgs)
    // The whereArgs bind to the ? placeholders from buildWhereClause one to one, in list order.
    val selectionArgs: Array<String> = ArrayList(whereArgs)
      .toTypedArray()
    val queryAction = DistinctQueryAction(uri, projection, selection, selectionArgs, onResult, 1)
    executeContentResolverOperation(resolver as ContentResolver, uri, queryAction)
  }

  override fun updateById(
      databaseTable: DatabaseTable,
      contentValues: ContentValues,
      id: Long
  ): Long {
    val uri = (uriMapper as TableUriMapper).uriFor(databaseTable)
    // The id is the only selection argument, and UpdateRowsAction supplies its placeholder. A
    // failed operation yields null, which is returned as 0L.
    val selectionArgs: Array<String> = arrayOf(id.toString())
    val updateAction = UpdateRowsAction(uri, contentValues, selectionArgs, 2)
    val rowsUpdated =
        executeContentResolverOperation(resolver as ContentResolver, uri, updateAction) as Long?
    return rowsUpdated ?: 0L
  }

  override fun deleteAll(table: ClearableTable): Int {
    val uri = (uriMapper as TableUriMapper).uriFor(table)
    Logger.log(TAG, "Delete all items uri: $uri")
    // Logs the URI before the call and the deleted-row count after it; the count is null, returned
    // as 0, when the operation threw.
    val deleteAllAction = DeleteAllAction(uri, 15)
    val rowsDeleted =
        executeContentResolverOperation(resolver as ContentResolver, uri, deleteAllAction) as Int?
    val message = "Delete all items from ${table.name}. deleted rows: $rowsDeleted"
    Logger.log(TAG, message)
    return rowsDeleted ?: 0
  }

  override fun deleteByColumn(
      databaseTable: DatabaseTable,
      columnName: String,
      idsToDelete: List<*>
  ): Int {
    // The same empty-list guard as in deleteById protects buildInClause, and here the values are
    // matched against the given column instead of id.
    if (idsToDelete.isEmpty()) return 0
    val uri = (uriMapper as TableUriMapper).uriFor(databaseTable)
    val selection: String = buildInClause(columnName, idsToDelete)
    val deleteAction = DeleteRowsAction(uri, selection, 1)
    val rowsDeleted =
        executeContentResolverOperation(resolver as ContentResolver, uri, deleteAction) as Int?
    val message =
        "Delete items by column name: $columnName from ${databaseTable.tableName()}. deleted rows: $rowsDeleted"
    Logger.log(TAG, message)
    return rowsDeleted ?: 0
  }

  override fun queryTaskIds(
      table: TaskResultsTable,
      columnNames: List<String>,
      whereArgs: List<String>
  ): ArrayList<String> {
    val arrayList = ArrayList<String>()
    // The list is filled through TaskColumnCollector, which is passed as the query callback; it
    // stays empty if the operation throws.
    queryDistinct(table, "task_id", columnNames, whereArgs, TaskColumnCollector(table, arrayList, 2))
    return arrayList
  }

  override fun queryTaskNames(
      table: TaskResultsTable
  ): ArrayList<String> {
    val arrayList = ArrayList<String>()
    val collector = TaskColumnCollector(table, arrayList, 3)
    val noValues: List<String> = emptyList()
    // Empty column and argument lists make buildWhereClause return null, so every distinct
    // task_name in the table is collected.
    queryDistinct(table, "task_name", noValues, noValues, collector)
    return arrayList
  }

  override fun query(
      databaseTable: DatabaseTable,
      columnNames: List<String>,
      whereArgs: List<String>
  ): ArrayList<Any?> {
    val dataList = ArrayList<Any?>()
    val uri = (uriMapper as TableUriMapper).uriFor(databaseTable)
    val selection = buildWhereClause(columnNames, whereArgs)

    val selectionArgs: Array<String> = ArrayList(whereArgs)
      .toTypedArray()
    // Passes this along with the table, so the action can fill dataList; if the operation fails,
    // the empty list is returned.
    val queryAction = QueryRowsAction(uri, selection, selectionArgs, this, databaseTable, dataList)
    executeContentResolverOperation(resolver as ContentResolver, uri, queryAction)
    return dataList
  }

  override fun insert(databaseTable: DatabaseTable, contentValues: ContentValues) {
    val uri = (uriMapper as TableUriMapper).uriFor(databaseTable)
    val insertAction = InsertValuesAction(10, uri, contentValues)
    // The insert result is discarded, so a failure only shows up in the log from
    // executeContentResolverOperation.
    executeContentResolverOperation(resolver as ContentResolver, uri, insertAction)
  }

  fun notifyInterstitialState(code: Int) {
    val logger = this.listener as AdLogger
    val interstitial = this.resolver as CriteoInterstitial?
    if (code == 1) {
      logger.log(LogMessage(message = "Interstitial(${interstitial?.let { r_2.a(it) }}) is loaded"))
    } else if (code == 2 || code == 3) {
      logger.log(LogMessage(message = "Interstitial(${interstitial?.let { r_2.a(it) }}) failed to load"))
    }

    val callback = InterstitialCallback(this, code)
    (dbHelper as UiRunner).runOnUiThread(callback)
  }

  fun updateMediaWindowState(windowIndex: Int, mediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId?): Boolean {
    val holder = resolver as H_2
    var newMediaPeriodId: androidx.media3.exoplayer.source.MediaSource.MediaPeriodId? = null
    // A null period id is accepted and forwarded as null. A non-null id must share its
    // windowSequenceNumber with some entry of holder.c; if none does, false is returned and the
    // caller drops the event.
    if (mediaPeriodId != null) {
      for (index in 0 until holder.c.size) {
        if ((holder.c[index] as androidx.media3.exoplayer.source.MediaSource.MediaPeriodId).windowSequenceNumber == mediaPeriodId.windowSequenceNumber) {
          // The period uid in the forwarded id is wrapped as a Pair of holder.b and the original
          // uid.
          newMediaPeriodId = mediaPeriodId.withPeriodUid(Pair.create(holder.b, mediaPeriodId.periodUid))
          break
        }
      }
      if (newMediaPeriodId == null) {
        return false
      }
    }
    // The incoming index is offset by holder.d; for example, index 2 with d equal to 5 gives 7.
    val updatedWindowIndex = windowIndex + holder.d
    val eventDispatcher = uriMapper as ExoSourceEventDispatcher
    val sourceList = listener as J_2
    // A dispatcher is rebuilt only when its index or period id changes, so a run of events for the
    // same period reuses the current dispatchers.
    if (eventDispatcher.windowIndex != updatedWindowIndex || eventDispatcher.periodId != newMediaPeriodId) {
      uriMapper = ExoSourceEventDispatcher(sourceList.e.listeners, updatedWindowIndex, newMediaPeriodId, 0L)
    }
    val drmDispatcher = dbHelper as ExoDrmEventDispatcher
    if (drmDispatcher.windowIndex != updatedWindowIndex || drmDispatcher.periodId != newMediaPeriodId) {
      dbHelper = ExoDrmEventDispatcher(sourceList.f.listeners, updatedWindowIndex, newMediaPeriodId)
    }
    return true
  }

  fun updateWindowState(windowIndex: Int, mediaPeriodId: MediaPeriodId?): Boolean {
    val childId = resolver
    val source = listener as CompositeSource
    val calculatedPeriodId: MediaPeriodId?
    if (mediaPeriodId != null) {
      // CompositeSource maps the child's period id, and a null result means the period is unknown
      // to it, so the event is dropped.
      calculatedPeriodId = source.resolvePeriodId(childId, mediaPeriodId) ?: return false
    } else {
      calculatedPeriodId = null
    }
    val updatedIndex = source.resolveWindowIndex(childId, windowIndex)
    val currentWrapper = uriMapper as SourceEventDispatcher
    // As in the media3 path, new dispatchers are built only when the mapped index or period id
    // differs from the current one.
    if (currentWrapper.windowIndex != updatedIndex || currentWrapper.periodId != calculatedPeriodId) {
      uriMapper = SourceEventDispatcher(
          source.eventDispatcher.listeners, updatedIndex, calculatedPeriodId)
    }
    val currentDrmWrapper = dbHelper as DrmEventDispatcher
    if (currentDrmWrapper.windowIndex != updatedIndex || currentDrmWrapper.periodId != calculatedPeriodId) {
      dbHelper = DrmEventDispatcher(
          source.drmDispatcher.listeners, updatedIndex, calculatedPeriodId)
    }
    return true
  }

  fun buildPlatformInfo(): OperatingSystemInfo {
    // Every missing slot is collected before throwing, so a single message names them all; with
    // uriMapper and listener unset it reads "Missing required properties: version jailbroken".
    var missingProperties = ""
    if (resolver == null) {
      missingProperties += " platform"
    }
    if (uriMapper == null) {
      missingProperties += " version"
    }
    if (dbHelper == null) {
      missingProperties += " buildVersion"
    }
    if (listener == null) {
      missingProperties += " jailbroken"
    }
    if (missingProperties.isNotEmpty()) {
      throw IllegalStateException("Missing required properties:$missingProperties")
    }
    // The slots must hold, in order, an Int platform, a String version, a String build version and
    // a Boolean; any other type throws ClassCastException.
    return OperatingSystemInfo(
      resolver as Int,
      uriMapper as String,
      dbHelper as String,
      listener as Boolean)
  }

  fun adjustTimeRange(
      mediaData: MediaLoadData,
      mediaPeriodId: MediaPeriodId?
  ): MediaLoadData {
    val source = listener as CompositeSource
    val childId = resolver
    val startTimeMs = mediaData.startTimeMs
    // Both ends of the load are mapped through the composite source for this child. The original
    // object is returned when neither time changes, and otherwise a copy is made that keeps every
    // other field.
    val offset = source.resolveMediaTime(childId, startTimeMs)
    val endTimeMs = mediaData.endTimeMs
    val endOffset = source.resolveMediaTime(childId, endTimeMs)
    return if (offset == startTimeMs && endOffset == endTimeMs) mediaData
    else
        MediaLoadData(
            mediaData.dataType,
            mediaData.trackType,
            mediaData.format,
            mediaData.selectionReason,
            mediaData.selectionData,
            offset,
            endOffset)
  }

  @Suppress("UNCHECKED_CAST")
  fun onReferenceCleared(reference: CleanerReference) {
    // The map entry is removed under the lock even when nothing is released. The method returns
    // early for a non-cacheable reference, or for one whose resource was dropped by activate.
    val resource: Resource =
        synchronized(this) {
          (uriMapper as HashMap<CacheKey, CleanerReference>).remove(reference.key)
          if (!reference.isCacheable) return
          reference.resource ?: return
        }
    // The EngineResource is built outside the lock, and listener must be both a ResourceListener
    // and an Engine for these two casts to succeed.
    val engineResource = EngineResource(resource, true, false, reference.key, listener as ResourceListener)
    (listener as Engine).onResourceReleased(reference.key, engineResource)
  }

  /** The queue on which the engine's collected active resources arrive. */
  val referenceQueue: Any?
    get() = dbHelper

  /** Takes a collected active resource back to the engine. */
  fun cleanUp(reference: CleanerReference) = onReferenceCleared(reference)

  @Suppress("UNCHECKED_CAST")
  fun findNetwork(nickname: String): NativeAdResult {
    // The first network with a matching nickname wins, and an unknown nickname throws
    // IllegalArgumentException. The enabled provider is invoked on every call, so each result
    // carries its current value.
    val network = (resolver as List<NetworkConfig>).firstOrNull { network -> network.nickname == nickname }
        ?: throw IllegalArgumentException("Unknown network '$nickname'")
    return NativeAdResult(network, (listener as Function0<*>).invoke() as Boolean)
  }

  fun executeContentResolverOperation(
      contentResolver: ContentResolver,
      uri: Uri,
      operation: (ContentProviderClient?) -> Any?
  ): Any? {
    try {
      // The client may be null, and the operation then receives null. Any Exception, from
      // acquiring the client or from the operation, is logged and turned into a null result, which
      // callers report as zero rows or an empty list.
      val client = contentResolver.acquireContentProviderClient(uri)
      try {
        return operation(client)
      } finally {
        // The finally block frees the client on both success and failure. Whether close or release
        // is used depends on the SdkVersionCheck in dbHelper.
        if ((dbHelper as SdkVersionCheck).supportsClose()) {
          client?.close()
        } else {
          client?.release()
        }
      }
    } catch (t: Exception) {
      Logger.error(TAG, t)
      return null
    }
  }

  fun registerPropertyReceiver() {
    Trace.debug("%s : start", "OneDTPropertyWatchdog")
    val context = uriMapper as Context?
    if (context != null) {
      val receiver = resolver as PropertyChangeReceiver?
      if (receiver != null && !receiver.isRegistered) {
        val filter = IntentFilter("com.dt.ignite.service.action.PROPERTY_CHANGED")
        // The overload taking an export flag, with the constant Context.RECEIVER_EXPORTED, exists
        // only from API 33, so older levels use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
          context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
          context.registerReceiver(receiver, filter)
        }
        (resolver as PropertyChangeReceiver).isRegistered = true
      }
    }
  }

  companion object {
    /**
     * Tag used for every Logger call in this class.
     */
    private const val TAG = "ContentProviderDatabaseDataSource"

    @JvmStatic
    fun buildInClause(
        columnName: String,
        ids: List<*>
    ): String =
        if (ids[0] is String) {
          ids.joinToString(prefix = "$columnName IN (", postfix = ")", transform = SqlQuoting.QUOTE)
        } else {
          ids.joinToString(prefix = "$columnName IN (", postfix = ")")
        }
  }
}
