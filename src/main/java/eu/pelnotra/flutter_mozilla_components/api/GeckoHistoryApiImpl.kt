package eu.pelnotra.flutter_mozilla_components.api

import eu.pelnotra.flutter_mozilla_components.Components
import eu.pelnotra.flutter_mozilla_components.GlobalComponents
import eu.pelnotra.flutter_mozilla_components.pigeons.DocumentType
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadata
import eu.pelnotra.flutter_mozilla_components.pigeons.HistoryMetadataKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import mozilla.components.concept.storage.HistoryMetadata as StorageHistoryMetadata

/** The history API's side of the profile: its components, and the scope that the tasks run in. */
class GeckoHistoryApiImpl {
    val components: Components by lazy { requireNotNull(GlobalComponents._components) }

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The storage's metadata as Dart gets it. */
    fun toPigeon(metadata: StorageHistoryMetadata) = HistoryMetadata(
        HistoryMetadataKey(metadata.key.url, metadata.key.searchTerm, metadata.key.referrerUrl),
        metadata.title,
        metadata.createdAt,
        metadata.updatedAt,
        metadata.totalViewTime.toLong(),
        DocumentType.entries[metadata.documentType.ordinal],
        metadata.previewImageUrl,
    )
}
