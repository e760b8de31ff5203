/*
 * Gathers unrelated adapters behind one class: each constructor stores a single object in
 * delegate, and each instance method casts delegate to the type it needs, so an instance works
 * only with the methods that match how it was built, and any other call fails at the cast. The
 * companion functions do not use delegate; they query the radio database through QueryComposer
 * over the DAOs of the object returned by c_2.j().g(), usually relative to the current country
 * from CountryItem.find, and turn rows into item objects or summary entries with counts. The
 * instance methods cover a cached settings file, session flags read from a Bundle, a Gson EnumSet
 * constructor, manifest parsing, time-sync load callbacks, per-key event accumulators kept in a
 * HashMap, an ad cache and SQLite pass-throughs.
 */
package billing

import adcache.AdCache
import adcache.AdLoadRequest
import ads.AdLoadListener
import ads.Placement
import adunits.LoadedAd
import analytics.EventLogger
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import androidx.media3.common.ParserException
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOCountryDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAOGenreDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioCityDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioGenreDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDao
import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioListDetailDao
import com.criteo.publisher.model.CdbResponseSlot
import com.facebook.appevents.AccessTokenAppIdPair
import com.google.android.gms.internal.play_billing.zzai
import com.google.gson.JsonIOException
import compat.CompatHolder
import compat.HolderRegistry
import component.CompositeInstance
import component.InstancePart
import connector.EventConnector
import dash.TimeSyncCallback
import app.db.entity.City
import app.db.entity.Country
import app.db.entity.Genre
import entities.Radio
import app.db.entity.RadioCity
import app.db.entity.RadioGenre
import app.db.entity.RadioList
import app.db.entity.RadioListDetail
import factory.InstanceFactory
import identity.AnonymousId
import com.google.gson.internal.ObjectConstructor
import kotlinx.coroutines.CompletableDeferred
import loader.LoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import com.bumptech.glide.load.model.ModelLoader
import location.LocationProvider
import android.util.LongSparseArray
import manifest.ManifestElementParser
import manifest.StreamManifest
import mlvis.MlvisConfig
import mlvis.MlvisDefaults
import mlvis.MlvisLog
import model.CityItem
import app.media2.CountryItem
import model.GenreItem
import model.RadioItem
import model.RadioListItem
import ntp.NtpClient
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import androidx.media3.exoplayer.upstream.ParsingLoadable
import primitives.Counter
import querybuilding.QueryComposer
import querysupport.SupportComponent
import querysupport.WhereClause
import registry.ComponentPair
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import settings.SettingsSource
import shared.AttributionResolver
import sorting.SwitchComparator
import state.SharedDefault
import streams.StreamUtils
import summary.CountryEntry
import app.counts.GenreWithStationsCount as GenreEntry
import summary.RadioListEntry
import upstream.LoadCallback
import upstream.LoadableTask
import upstream.RetryDecision
import java.io.InputStream
import upstream.TaskLoader
import viewcompat.InsetsImpl
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Implements many callback and factory interfaces at once; which overrides are usable depends on
 * the constructor chosen, because every one of them reads delegate with an unchecked cast.
 */
class RadioRepository :
    InstanceFactory,
    LoadCallback,
    LoaderFactory,
    EventLogger,
    AdLoadListener,
    SettingsSource,
    ObjectConstructor<Any>,
    ParsingLoadable.Parser<Any>,
    com.criteo.publisher.a_2 {
    // the object this instance works on; its type depends on the constructor used
    @JvmField
    var delegate : Any? = null

    constructor(holder: CompatHolder)
    {
        // The payload must be a zzai, otherwise construction throws; getGooglePlayProductId later
        // reads element 0 of this list.
        delegate = holder.payload as zzai<*>
    }

    constructor(value: Any?) {
        // Stores any value unchanged, so the caller decides which methods of this instance can be
        // called.
        delegate = value
    }

    constructor(getLocation: LocationProvider) {
        delegate = getLocation
    }

    /**
     * Picks the delegate by an integer code; any code not listed falls through to a Counter(5, 0).
     */
    constructor (i: Int) {
        when (i) {
            14 -> {
                var parserFactory : XmlPullParserFactory? = null
                try {
                    // Failure to create the factory is rethrown unchecked, so a code-14 instance
                    // never holds a null factory; parse relies on this factory to create its pull
                    // parser.
                    parserFactory = XmlPullParserFactory.newInstance()
                } catch (e: XmlPullParserException) {
                    throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
                }
                delegate = parserFactory
            }
            15 -> delegate = HolderRegistry()
            26 -> {
            delegate = SharedDefault.VALUE
            }
            // Sizes the map for 8 entries at the default 0.75 load factor: 8 / 0.75 + 1 = 11.67,
            // truncated to an initial capacity of 11, so 8 insertions do not trigger a resize.
            27 -> delegate = LinkedHashMap<Any?, Any?>((8 / 0.75f + 1.0f).toInt())
            // A plain HashMap is the delegate expected by getKeys, get, getEventCount and
            // getOrCreateState.
            29 -> delegate = HashMap<Any?, Any?>()
            else -> delegate = Counter(5, 0)
        }
    }

    constructor(view: View)
    {
        // On API level R (30) and above the delegate is an InsetsImpl; below it a CompatHolder;
        // both receive the same view and the value 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val impl = InsetsImpl(view, 16)
            impl.view = view
            delegate = impl
        } else
            delegate = CompatHolder(view, 16)
    }

    /**
     * Leaves delegate null; a method that casts it to a non-null type then throws, and
     * readCachedSettings catches that and returns null.
     */
    constructor()

    companion object {

        // The list is cast unchecked to Collection<Long>, so its elements must be radio ids; the
        // map comes straight from RadioItem.getByIds.
        @JvmStatic
        fun mapRadiosById(list: ArrayList<*>): HashMap<*, *> {
            val p = com.google.common.util.concurrent.c_2.j().g()
            return RadioItem.getByIds(p, list as Collection<Long>) as HashMap<*, *>
        }

        // other countries shown in the list, each with its number of visible radios
        @JvmStatic
        fun getCountriesWithRadios(): List<CountryEntry> {
            val p = com.google.common.util.concurrent.c_2.j().g()
            // Unlike getRadiosOutsideCountry, a missing current country is an error here and the
            // whole call throws.
            val h = CountryItem.find(
                p,
                com.google.common.util.concurrent.d_2.j(false)
            )
                ?: throw RuntimeException("Null country when getting list of genres!")
            val countryId = h.getId()
            val q = QueryComposer(p.countryDao)
            (q.whereClause as WhereClause).add(
                GDAOCountryDao.Properties.Show_in_list.isEqualTo(true),
                GDAOCountryDao.Properties.Id.isNotEqualTo(countryId)
            )
            // The order string is passed with a leading space before the property, giving
            // ascending order by country name.
            q.orderBy(" ASC", GDAOCountryDao.Properties.Name)

            // only countries that have visible radios
            q.join(GDAOCountryDao.Properties.Id, Radio::class.java, GDAORadioDao.Properties.Country)
                .where(
                    GDAORadioDao.Properties.Country.isNotEqualTo(countryId),
                    GDAORadioDao.Properties.Hidden.isEqualTo(false)
                )
            // Distinct is needed because the join with radios yields one row per matching radio,
            // so a country with 40 radios would otherwise appear 40 times.
            q.distinct = true

            val countryMatches = CountryItem.fromEntities(q.list()) as ArrayList<CountryItem>

            val result = ArrayList<CountryEntry>()

            // Runs one extra count query per country: with 3 matching countries the call issues 4
            // queries in total.
            for (country in countryMatches) {
                // count the visible radios of each country
                val radioCountryId = country.getId()
                // Distinct together with count() counts each visible radio of this country once.
                val r = QueryComposer(p.radioDao)
                r.distinct = true
                val where = r.whereClause as WhereClause
                where.add(GDAORadioDao.Properties.Country.isEqualTo(radioCountryId))
                where.add(GDAORadioDao.Properties.Hidden.isEqualTo(false))
                val count = r.count()
                result.add(
                    CountryEntry(
                        country.getId(),
                        country.entity.name,
                        count
                    )
                )
            }
            return result
        }

        // visible radios outside the current country
        @JvmStatic
        fun getRadiosOutsideCountry(): List<Any?> {
            val p = com.google.common.util.concurrent.c_2.j().g()
            val g = CountryItem.find(
                p,
                com.google.common.util.concurrent.d_2.j(false)
            )
                ?: return emptyList()
            // Missing current country yields an empty list instead of an exception, unlike the
            // other lookups here.
            val country = g.getId()
            val r = QueryComposer(p.radioDao)
            val where = r.whereClause as WhereClause
            where.add(GDAORadioDao.Properties.Country.isNotEqualTo(country))
            where.add(GDAORadioDao.Properties.Hidden.isEqualTo(false))
            r.orderBy(" ASC", GDAORadioDao.Properties.Ord)

            // at most 1000 radios
            r.limit(1000)
            return RadioItem.fromEntities(r.list())
        }

        // Both filters are optional: a null genre skips the genre join and a null country keeps
        // all countries other than the current one.
        @JvmStatic
        fun getFilteredRadios(genre: Long?, country: Long?): List<Any?> {
            val p = com.google.common.util.concurrent.c_2.j().g()
            val countryGraph = CountryItem.find(
                p,
                com.google.common.util.concurrent.d_2.j(false)
            )
                ?: throw RuntimeException("Null country when getting list of genres!")
            val countryId = countryGraph.getId()
            val r = QueryComposer(p.radioDao)
            val where = r.whereClause as WhereClause
            where.add(GDAORadioDao.Properties.Country.isNotEqualTo(countryId))
            where.add(GDAORadioDao.Properties.Hidden.isEqualTo(false))
            r.orderBy(" ASC", GDAORadioDao.Properties.Ord)
            // This condition is ANDed with the exclusion of the current country, so passing the
            // current country's id returns no rows.
            if (country != null) {
                where.add(GDAORadioDao.Properties.Country.isEqualTo(country))
            }
            if (genre != null) {
                // Joins radios to the radio-genre link table on radio id, so only radios linked to
                // the given genre remain.
                val radioQuery = r.join(GDAORadioDao.Properties.Id, RadioGenre::class.java, GDAORadioGenreDao.Properties.Radio)
                radioQuery.where(GDAORadioGenreDao.Properties.Genre.isEqualTo(genre))
            }
            return RadioItem.fromEntities(r.list())
        }

        @JvmStatic
        fun hasRadios(): Boolean {
            // check to see if this DB contains more than one radio list
            return com.google.common.util.concurrent.c_2.j().g().radioListDao.count() > 1L
        }

        // genres having visible radios outside the current country, each with its number of radios
        @JvmStatic
        fun getGenresWithRadios(): ArrayList<GenreEntry> {
            val p = com.google.common.util.concurrent.c_2.j().g()
            val countryGraph =
                CountryItem.find(
                    p,
                    com.google.common.util.concurrent.d_2.j(false)
                )
                    ?: throw RuntimeException("Null country when getting list of genres!")
            // The id is used both for the cached query's parameter and for each per-genre count
            // below.
            val countryId = countryGraph.getId()

            // the genre query is built once and reused with new parameters
            if (GenreItem.countryQuery == null) {
                val genreDao = p.genreDao
                val q = QueryComposer(genreDao)
                q.distinct = true
                q.orderBy(" ASC", GDAOGenreDao.Properties.Name)
                val genreJoin = q.join(GDAOGenreDao.Properties.Id, RadioGenre::class.java, GDAORadioGenreDao.Properties.Genre)
                // Second join, from the link table's radio column to the radio table, so the where
                // conditions can filter on the radio's country and hidden flag.
                q.addJoin(
                    genreJoin.tablePrefix,
                    GDAORadioGenreDao.Properties.Radio,
                    Radio::class.java,
                    GDAORadioDao.Properties.Id
                ).where(
                    GDAORadioDao.Properties.Country.isNotEqualTo(countryId),
                    GDAORadioDao.Properties.Hidden.isEqualTo(false)
                )
                GenreItem.countryQuery = q.build()
            }
            // forCurrentThread gives a per-thread instance, so rebinding parameters here does not
            // disturb other threads using the same cached query.
            val query = GenreItem.countryQuery.forCurrentThread()
            // Parameters are bound in the order the where conditions were added: index 0 is the
            // excluded country id, index 1 the hidden flag, with false bound as 0.
            query.setParameter(0, countryId)
            query.setParameter(1, 0)
            val result = query.list() as ArrayList<Genre?>
            val realResult = ArrayList<GenreItem>()
            // Null rows are skipped, so realResult can be shorter than the query result.
            for (genre in result) {
                if (genre != null) {
                    realResult.add(GenreItem(genre))
                }
            }
            // now count the visible radios of each genre
            val genreList = ArrayList<GenreEntry>(realResult.size)
            // One count query per genre, filtered exactly like the genre query, so a genre's count
            // matches the radios that made it appear.
            for (pair in realResult) {
                val radioCountryId = countryGraph.getId()
                val genreId = pair.entity.id
                val r = QueryComposer(p.radioDao)
                r.distinct = true
                val where = r.whereClause as WhereClause
                where.add(GDAORadioDao.Properties.Country.isNotEqualTo(radioCountryId))
                where.add(GDAORadioDao.Properties.Hidden.isEqualTo(false))
                r.orderBy(" ASC", GDAORadioDao.Properties.Ord)
                r.join(GDAORadioDao.Properties.Id, RadioGenre::class.java, GDAORadioGenreDao.Properties.Radio)
                    .where(GDAORadioGenreDao.Properties.Genre.isEqualTo(genreId))
                val count = r.count()
                genreList.add(
                    GenreEntry(
                        pair.entity.id,
                        pair.entity.name,
                        count
                    )
                )
            }
            return genreList
        }

        @JvmStatic
        fun getRadioLists(): ArrayList<RadioListEntry> {
            // queries the radio_list dao to get all radio lists
            val p = com.google.common.util.concurrent.c_2.j().g()
            val dao = p.radioListDao
            val r = QueryComposer(dao)
            // Lists come out in ascending rank; distinct removes the duplicates produced by
            // joining one list to many detail rows.
            r.orderBy(" ASC", GDAORadioListDao.Properties.Rank)
            r.distinct = true

            // filter out lists without visible radios
            val radioQuery = r.join(GDAORadioListDao.Properties.Id, RadioListDetail::class.java, GDAORadioListDetailDao.Properties.Radio_list)
            // Joins list detail rows to radios so that a list shows only when at least one of its
            // radios is not hidden.
            r.addJoin(
                radioQuery.tablePrefix,
                GDAORadioListDetailDao.Properties.Radio,
                Radio::class.java,
                GDAORadioDao.Properties.Id
            ).where(GDAORadioDao.Properties.Hidden.isEqualTo(false))
            val lists = r.list() as ArrayList<RadioList?>
            val radioLists = ArrayList<RadioListItem>()
            for (list in lists) {
                if (list != null) {
                    radioLists.add(RadioListItem(list))
                }
            }

            // next count the visible radios of each list
            val listsToRadios = ArrayList<RadioListEntry>(radioLists.size)
            // Counts visible radios per list with one query each; a list whose only radios are
            // hidden was already excluded above.
            for (ml in radioLists) {
                val listId = ml.entity.id
                val rd = QueryComposer(p.radioDao)
                (rd.whereClause as WhereClause).add(GDAORadioDao.Properties.Hidden.isEqualTo(false))
                val linkQuery = rd.join(GDAORadioDao.Properties.Id, RadioListDetail::class.java, GDAORadioListDetailDao.Properties.Radio)
                linkQuery.where(GDAORadioListDetailDao.Properties.Radio_list.isEqualTo(listId))
                val count = rd.count()
                listsToRadios.add(RadioListEntry(ml.entity.id, ml.entity.name, count))
            }
            return listsToRadios
        }

        @JvmStatic
        fun getRadiosInList(numRadios: Int, listId: Long): ArrayList<RadioItem> {
            var numRadios = numRadios
            // Any negative count means no limit (-1); otherwise the count is capped at 1000, so a
            // request for 5000 returns at most 1000.
            if (numRadios < 0) {
                numRadios = -1
            } else {
                numRadios = Math.min(numRadios, 1000)
            }
            val p = com.google.common.util.concurrent.c_2.j().g()
            // Maps radio id to its position in this list, read before the radio query so positions
            // can be attached to each radio below.
            val pairList = LongSparseArray<Long>()
            val positionTable = p.radioListDetailDao
            run {
                val countryList = QueryComposer(positionTable)
                (countryList.whereClause as WhereClause).add(GDAORadioListDetailDao.Properties.Radio_list.isEqualTo(listId))
                // cache the ordering information
                val cl = countryList.listIterator()
                while (cl.hasNext()) {
                    val dbItem = cl.next() as RadioListDetail
                    pairList.put(dbItem.radioId, dbItem.position)
                }
            }

            // build query to get all radios in this list
            val radioList = QueryComposer(p.radioDao)
            val radioLinkQuery = radioList.join(GDAORadioDao.Properties.Id, RadioListDetail::class.java, GDAORadioListDetailDao.Properties.Radio)
            radioLinkQuery.where(GDAORadioListDetailDao.Properties.Radio_list.isEqualTo(listId))

            // The limit applies before hidden radios are filtered out below, so the result can
            // hold fewer than numRadios entries.
            if (numRadios >= 0) {
                radioList.limit(numRadios)
            }
            val results = radioList.listIterator()

            // keep only visible radios, with their position in the list
            val dbRadios = ArrayList<RadioItem>()
            while (results.hasNext()) {
                val r = results.next() as Radio
                // A radio without a detail row for this list gets a null position.
                r.position = pairList.get(r.id, null)
                // equals(false) keeps only radios whose hidden flag is exactly false.
                if (r.hidden.equals(false)) {
                    dbRadios.add(RadioItem(r, null))
                }
            }
            // Sorted in memory after loading, with the comparator built from SwitchComparator(17).
            Collections.sort(dbRadios, SwitchComparator(17))
            return dbRadios
        }
    }

    /**
     * Falls back step by step: no current country gives any visible radios; a country without
     * states gives its radios; a country with states and a location fix gives the radios of the
     * nearest city's state.
     */
    fun getNearbyRadios(numRadios: Int): ArrayList<*> {
        var numRadios = numRadios
        val p = com.google.common.util.concurrent.c_2.j().g()
        val isoCodeToCountry = CountryItem.find(
            p,
            com.google.common.util.concurrent.d_2.j(false)
        )
        // A negative count becomes 1000; other values pass through unchanged, including values
        // above 1000.
        if (numRadios < 0) {
            numRadios = 1000
        }
        val radios: ArrayList<*>
        if (isoCodeToCountry == null) {
            radios = RadioItem.getVisible(p, numRadios) as ArrayList<*>
        } else if (isoCodeToCountry.entity.usesStates) {
            // Without a last known location the code skips the city search and returns the whole
            // country's radios.
            val userLocation = LocationProvider.getLastLocation()
            val cityCountry = isoCodeToCountry.getId()
            val myState = p.countryDao.load(cityCountry) as Country?
            val stateInfo = if (myState != null) CountryItem(myState) else null

            // with a location fix, pick the stations of the state of the nearest city
            if (stateInfo != null && stateInfo.entity.usesStates && userLocation != null) {
                val states = QueryComposer(p.cityDao)
                // order by approximate squared distance to the user
                val pos = String.format(
                    Locale.US,
                    "(ABS(%1\$f-T.latitude) * ABS(%1\$f-T.latitude)) + (ABS(%2\$f-T.longitude) * ABS(%2\$f-T.longitude)) * %3\$f ASC",
                    userLocation.latitude,
                    userLocation.longitude,
                    Math.pow(
                        Math.cos(
                            Math.toRadians(
                                userLocation.latitude
                            )
                        ), 2.0
                    )
                )
                // An existing order clause is kept and the distance term is appended after a
                // comma; with no order yet a new builder is created.
                val currentOrder = states.orderBuilder as StringBuilder?
                if (currentOrder == null) {
                    states.orderBuilder = StringBuilder()
                } else if (currentOrder.length > 0) {
                    (states.orderBuilder as StringBuilder).append(",")
                }
                (states.orderBuilder as StringBuilder).append(pos)
                // Limit 1 with unique() returns only the nearest city, or null when the city table
                // has no rows.
                states.limit(1)
                val cityQueryResults = states.unique() as City?
                var myCity: CityItem? = null
                if (cityQueryResults != null) {
                    myCity = CityItem(cityQueryResults)
                }
                if (myCity != null) {
                    val city = myCity.entity
                    // The nearest city may belong to another country; then the state query is
                    // skipped and the whole country's radios are used.
                    if (city.countryId.toLong() == cityCountry) {
                        val stateId = city.stateId
                        // filter by the state of the city
                        val radioDao = p.radioDao
                        val cityRadios = QueryComposer(radioDao)
                        cityRadios.distinct = true
                        (cityRadios.whereClause as WhereClause).add(GDAORadioDao.Properties.Hidden.isEqualTo(false))
                        cityRadios.orderBy(" ASC", GDAORadioDao.Properties.Ord)
                        if (numRadios != -1) {
                            cityRadios.limit(numRadios)
                        }
                        // Joins radios to the radio-city link and then to cities, so the filter on
                        // the city's state selects radios of any city in that state.
                        val radioQuery = cityRadios.join(GDAORadioDao.Properties.Id, RadioCity::class.java, GDAORadioCityDao.Properties.Radio)
                        cityRadios.addJoin(
                            radioQuery.tablePrefix,
                            GDAORadioCityDao.Properties.City,
                            City::class.java,
                            GDAOCityDao.Properties.Id
                        ).where(
                            GDAOCityDao.Properties.State.isEqualTo(stateId)
                        )
                        return RadioItem.fromEntities(cityRadios.list()) as ArrayList<*>
                    }
                }
            }
            // else pick the radios of the whole country
            radios = RadioItem.getByCountry(
                p,
                cityCountry,
                numRadios
            ) as ArrayList<*>
        } else {
            radios = RadioItem.getByCountry(
                p,
                isoCodeToCountry.getId(),
                numRadios
            ) as ArrayList<*>
        }
        return radios
    }

    @Synchronized
    fun getKeys(): Set<Any?> {
        // Returns the live key view of the HashMap, so later changes to the map show through it;
        // only the read of the view is synchronized.
        return (delegate as HashMap<Any?, Any?>).keys
    }

    /**
     * Completes the waiting CompletableDeferred with the result and list; if it was already
     * completed, complete returns false and this answer is dropped.
     */
    fun onPurchasesResponse(result: BillingOutcome, purchases: List<*>) {
        (delegate as CompletableDeferred<PurchasesOutcome>).complete(PurchasesOutcome(result, purchases))
    }

    /** The purchases listener's answer under the name the billing client's timeout calls: [onPurchasesResponse]. */
    fun onDetailsResponse(result: BillingOutcome, purchases: List<*>) = onPurchasesResponse(result, purchases)

    fun readCachedSettings(): JSONObject? {
        // Levels 3 and 2 are Android's DEBUG and VERBOSE, so these messages are written only when
        // the tag is loggable at that level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var settings: JSONObject? = null
        var stream: FileInputStream? = null
        // Any exception, including a delegate that is not a File or invalid JSON, is logged and
        // the method returns null; a missing file also returns null.
        try {
            val file = delegate as File
            if (file.exists()) {
                stream = FileInputStream(file)
                settings = JSONObject(StreamUtils.readAsString(stream))
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs on every path, including when the stream was never opened because the file was
            // missing.
            StreamUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    fun getGooglePlayProductId(): String {
        // Reads element 0 of the zzai delegate set by the CompatHolder constructor and casts it to
        // ProductSpec.
        return ((delegate as zzai<*>).get(0) as ProductSpec).getProductId()
    }

    override fun getUser() : Any {
        val pair = delegate as ComponentPair
        // Builds a new CompositeInstance on each call from the two members of the ComponentPair
        // delegate.
        return CompositeInstance(pair.first as InstancePart, pair.second as SupportComponent)
    }

    /**
     * Returns null when the Bundle lacks the key, so callers can tell an absent value from false;
     * getSessionRestartTimeout and getSamplingRate follow the same rule.
     */
    override fun isSessionEnabled(): Boolean? {
        val bundle = delegate as Bundle
        return if (bundle.containsKey("firebase_sessions_enabled")) bundle.getBoolean("firebase_sessions_enabled") else null
    }

    /**
     * Does nothing; values are read straight from the Bundle on each call.
     */
    override suspend fun updateSettings() {
    }

    /**
     * Gson calls this to create an empty EnumSet for the declared field type held in delegate.
     */
    override fun construct(): Any {
        val type = delegate as Type
        // A raw EnumSet type carries no element class, so it is rejected with JsonIOException.
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        // The first type argument must be a concrete class: EnumSet<Color> yields
        // EnumSet.noneOf(Color::class.java), while a wildcard or type variable throws.
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    override fun getSessionRestartTimeout(): Duration? {
        val bundle = delegate as Bundle
        return if (bundle.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The stored integer is taken as seconds: 1800 becomes a Duration of 30 minutes.
            bundle.getInt("firebase_sessions_sessions_restart_timeout").toDuration(DurationUnit.SECONDS)
        } else {
            null
        }
    }

    override fun getSamplingRate(): Double? {
        val bundle = delegate as Bundle
        return if (bundle.containsKey("firebase_sessions_sampling_rate")) bundle.getDouble("firebase_sessions_sampling_rate") else null
    }

    /**
     * A cancelled load is ignored: no error is reported and no sync is signalled.
     */
    override fun onLoadCanceled(loadable: LoadableTask, startMs: Long, durationMs: Long, released: Boolean)
    {
    }

    /**
     * Merges a JSON object into the current config: each key absent from the object keeps its
     * current value, so {"is_enabled": false} changes only isEnabled. A null object returns the
     * current config unchanged.
     */
    fun mapFromJson(obj: JSONObject?, activeSettings: MlvisConfig): MlvisConfig {
        if (obj == null) return activeSettings
        var active = activeSettings
        try {
            val isActive = obj.optBoolean("is_enabled", activeSettings.isEnabled)
            val report = obj.optString("report", activeSettings.reportName)
            val byteLimit = obj.optInt("hard_file_size_limit_bytes", activeSettings.hardFileSizeLimitBytes)
            val storageLimit = obj.optString("write_threshold", activeSettings.logLevelWriteThreshold)
            val contextCountLimit = obj.optInt("context_maximum_count", activeSettings.contextMaximumCount)
            val baseUrl = obj.optString("export_url", activeSettings.exportUrl)
            active = MlvisConfig(byteLimit, report, storageLimit, baseUrl, isActive, contextCountLimit)
        } catch (e: JSONException) {
            MlvisLog.error("MlvisConfigMapper", e)
        }
        return active
    }

    override fun onLoadCompleted(loadable: LoadableTask, startMs: Long, durationMs: Long)
    {
        // Nullable cast: with no listener the callback does nothing.
        val timeDiffListener = delegate as TimeSyncCallback?
        if (timeDiffListener != null) {
            // The flag is read under NtpClient.lock so the value matches what the NTP code last
            // wrote under the same lock.
            val initialized = synchronized(NtpClient.lock) {
                NtpClient.initialized
            }
            // Completion alone is not success: if the NTP client never initialized, an IOException
            // wrapping a ConcurrentModificationException is reported to the listener's source
            // instead of onSynchronized.
            if (!initialized) {
                val e = IOException(ConcurrentModificationException())
                timeDiffListener.source.onUtcTimestampResolutionError(e)
            } else {
                timeDiffListener.onSynchronized()
            }
        }
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, inputStream: InputStream): Any {
        try {
            // Needs the XmlPullParserFactory delegate from the code-14 constructor; each call
            // creates a fresh parser.
            val parser = (delegate as XmlPullParserFactory).newPullParser()
            // A null encoding lets the parser detect the input encoding itself.
            parser.setInput(inputStream, null)
            return ManifestElementParser(uri.toString()).parse(parser) as StreamManifest
        } catch (e: XmlPullParserException) {
            // XML syntax errors become a ParserException for a malformed manifest; IOExceptions
            // from reading the stream propagate unchanged.
            throw ParserException.createForMalformedManifest(null, e)
        }
    }

    override fun onLoadError(loadable: LoadableTask, startMs: Long, durationMs: Long, iOException: IOException, i: Int): RetryDecision
    {
        // Forwards the load error to the listener's source, if any, and never asks for a retry.
        val timeDiffListener = delegate as TimeSyncCallback?
        timeDiffListener?.source?.onUtcTimestampResolutionError(iOException)
        return TaskLoader.NO_RETRY
    }

    /**
     * Requires a q_2 delegate; any other delegate makes the cast throw.
     */
    override fun k(slot: CdbResponseSlot)
    {
        (delegate as com.criteo.publisher.q_2).a(slot.h)
    }

    /**
     * Writes the same six keys that mapFromJson reads, so its output can be fed back into
     * mapFromJson.
     */
    fun mapToJson(input: MlvisConfig): JSONObject {
        var json: JSONObject
        try {
            json = JSONObject()
            json.put("is_enabled", input.isEnabled)
            json.put("report", input.reportName)
            json.put("hard_file_size_limit_bytes", input.hardFileSizeLimitBytes)
            json.put("context_maximum_count", input.contextMaximumCount)
            json.put("write_threshold", input.logLevelWriteThreshold)
            json.put("export_url", input.exportUrl)
        } catch (e: JSONException) {
            // If building the object fails, the JSONObject that w_2.r returns for the
            // MlvisDefaults delegate is used instead.
            MlvisLog.error("MlvisConfigMapper", e)
            json = android.support.v4.media.session.w_2.r(delegate as MlvisDefaults)
        }
        return json
    }

    /**
     * Requires a q_2 delegate, like k.
     */
    override fun m()
    {
        val cdbController = delegate as com.criteo.publisher.q_2
        cdbController.e.I(2)
        cdbController.a.a = 3
    }

    fun hasGdprConsent(): Boolean {
        // Reads the consent flag from the PreferenceStore delegate.
        return (delegate as PreferenceStore).getBoolean("gdpr_consent_given")
    }

    @Synchronized
    fun addPersistedEvents(r: com.facebook.appevents.r_2) {
        var userData: Set<Map.Entry<*, *>>? = null
        // Entries are read only while CrashShieldHandler allows it for this object. A throw while reading
        // is handed to CrashShieldHandler.
        if (!CrashShieldHandler.isObjectCrashing(r)) {
            try {
                userData = r.b.entries
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, r)
            }
        }
        // A null entry set, from a crashing or throwing source, becomes an empty loop, so nothing
        // is added.
        for (entry in userData.orEmpty()) {
            // Entries whose state cannot be created are skipped, so their events are dropped;
            // getOrCreateState runs under the same monitor, which Java lets this thread enter
            // again.
            val accumulator = getOrCreateState(entry.key as AccessTokenAppIdPair)
            if (accumulator != null) {
                val events = entry.value as List<com.facebook.appevents.e_2>
                for (e in events)
                    accumulator.a(e)
            }
        }
    }

    /**
     * Stores the loaded ad under its placement's key, replacing any earlier ad for that key; the
     * map is a ConcurrentHashMap, which rejects null keys and values.
     */
    override fun onAdLoaded() {
        val request = delegate as AdLoadRequest
        ((request.cache as AdCache).entries as ConcurrentHashMap<Any?, Any?>)
            .put((request.placement as Placement).key, request.ad as LoadedAd)
    }

    fun compileStatement(s: String): SqlStatementHolder
    {
        // Compiles the SQL on the database delegate and wraps the statement, with the value 23, in
        // a SqlStatementHolder.
        return SqlStatementHolder((delegate as SQLiteDatabase).compileStatement(s), 23)
    }

    /**
     * Must pair with a beginTransaction on the same thread; SQLite commits only if the transaction
     * was marked successful.
     */
    fun endTransaction()
    {
        (delegate as SQLiteDatabase).endTransaction()
    }

    /**
     * Passes the SQL to SQLiteDatabase.execSQL unchanged; SQL errors surface as SQLException from
     * that call.
     */
    fun execSQL(s: String)
    {
        (delegate as  SQLiteDatabase).execSQL(s)
    }

    @Synchronized
    fun get(accessTokenAppIdPair: AccessTokenAppIdPair): com.facebook.appevents.s_2?
    {
        // Lookup only; returns null for an unknown key and never creates a state, unlike
        // getOrCreateState.
        return (delegate as HashMap<AccessTokenAppIdPair, com.facebook.appevents.s_2>).get(accessTokenAppIdPair)
    }

    @Synchronized
    fun getEventCount(): Int
    {
        var result = 0
        for (accumulator in (delegate as HashMap<AccessTokenAppIdPair, com.facebook.appevents.s_2>).values) {
            var size = 0
            // Reads each state's size under that state's own lock; a state that is crashing, or
            // throws while read, counts as 0.
            synchronized(accumulator) {
                if (!CrashShieldHandler.isObjectCrashing(accumulator)) {
                    try {
                        size = accumulator.c.size
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, accumulator)
                    }
                }
            }
            result += size
        }
        return result
    }

    /**
     * Glide calls this to build a ResourceLoader from the Resources delegate and the
     * Uri-to-ParcelFileDescriptor loader taken from the registry.
     */
    override fun build(registry: MultiModelLoaderFactory): ModelLoader<*, *>
    {
        val uriLoader = registry.create(Uri::class.java, ParcelFileDescriptor::class.java)
        val resources = delegate as Resources
        return ResourceLoader(resources, uriLoader)
    }

    @Synchronized
    fun getOrCreateState(accessTokenAppIdPair: AccessTokenAppIdPair): com.facebook.appevents.s_2? {
        // Returns the cached state when present; otherwise creates one from the attribution
        // settings for the value returned by j_2.a().
        var accumulator = (delegate as HashMap<AccessTokenAppIdPair, com.facebook.appevents.s_2>)[accessTokenAppIdPair]
        if (accumulator == null) {
            val context = com.facebook.j_2.a()
            val settings = AttributionResolver.resolve(context)
            // When AttributionResolver gives no settings, null is returned and nothing is stored,
            // so the next call tries to create the state again.
            if (settings != null) {
                 accumulator = com.facebook.appevents.s_2(settings, AnonymousId.get(context))
            }
        }
        if (accumulator == null)
            return null
        (delegate as HashMap<AccessTokenAppIdPair, com.facebook.appevents.s_2>)[accessTokenAppIdPair] = accumulator // keep in the in-memory cache
        return accumulator
    }

    /**
     * Forwards the Bundle to the EventConnector delegate with a fixed origin and event name.
     */
    override fun logEvent(bundle: Bundle) {
        (delegate as EventConnector).logEvent("clx", "_ae", bundle)
    }
}
