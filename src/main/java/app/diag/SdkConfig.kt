package app.diag

/**
 * The diagnostics SDK's whole configuration, one part per area.
 */
data class SdkConfig(
    val coreConfig: CoreConfig,
    val locationConfig: LocationConfig,
    val udpConfig: UdpConfig,
    val speedTestConfig: SpeedTestConfig,
    val videoConfig: VideoConfig,
    val rawJsonConfig: RawJsonConfig,
    val monitoringConfig: MonitoringConfig,
    val timingConfig: TimingConfig,
    val throughputConfig: ThroughputConfig,
    val traceConfig: TraceConfig,
    val icmpConfig: IcmpConfig,
    val scanConfig: ScanConfig,
    val collectionConfig: CollectionConfig,
    val schedulerConfig: SchedulerConfig,
    val triggerConfig: TriggerConfig,
    val experimentConfig: ExperimentConfig,
    val loggingConfig: LoggingConfig,
    val extraConfig: ExtraConfig,
    val priorityConfig: PriorityConfig = PriorityConfig(),
)
