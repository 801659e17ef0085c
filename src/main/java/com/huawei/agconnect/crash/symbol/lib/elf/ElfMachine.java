package com.huawei.agconnect.crash.symbol.lib.elf;

/**
 * Codes for the ELF header e_machine field. Addr2LineResolver keys its tools by the decimal
 * strings of 183, 40, 62 and 3, which are EM_AARCH64, EM_ARM, EM_X86_64 and EM_386, so those four
 * values must stay as they are.
 */
public enum ElfMachine {
    /**
     * Zero has its own constant, so fromValue(0) yields EM_NONE rather than null.
     */
    EM_NONE(0),  /* No machine */
    EM_M32(1),  /* AT&T WE 32100 */
    EM_SPARC(2),  /* SPARC */
    EM_386(3),  /* Intel 386 */
    EM_68K(4),  /* Motorola 68000 */
    EM_88K(5),  /* Motorola 88000 */
    EM_486(6),  /* Intel 486 */
    EM_860(7),  /* Intel 80860 */
    EM_MIPS(8),  /* MIPS R3000 Big-Endian only,0x0008 */
    EM_S370(9),  /* 0x0009 IBM System/370 */
    EM_MIPS_RS3_LE(10),  /* 0x000A RS3000 Little-Endian */
    /**
     * Reserved codes carry placeholder constants, so fromValue maps them to an EM_resNNN entry
     * instead of returning null.
     */
    EM_res011(11),  /* 0x000B RESERVED */
    EM_res012(12),  /* 0x000C RESERVED */
    EM_res013(13),  /* 0x000D RESERVED */
    EM_res014(14),  /* 0x000E RESERVED */
    EM_PARISC(15),  /* 0x000F PA-RISC */
    EM_res016(16),  /* 0x0010 RESERVED */
    EM_VPP550(17),  /* 0x0011 Fujitsu VPP500 */
    EM_SPARC32PLUS(18),  /* 0x0012 SPARC v8plus */
    EM_960(19),  /* 0x0013 Intel 80960 */
    EM_PPC(20),  /* 0x0014 PowerPC */
    EM_PPC64(21),  /* 0x0015 64-bit PowerPC */
    EM_S390(22),  /* 0x0016 IBM System/390 */
    EM_SPU(23),  /* 0x0017 IBM SPU/SPC */
    EM_res024(24),  /* 0x0018 RESERVED */
    EM_res025(25),  /* 0x0019 RESERVED */
    EM_res026(26),  /* 0x001A RESERVED */
    EM_res027(27),  /* 0x001B RESERVED */
    EM_res028(28),  /* 0x001C RESERVED */
    EM_res029(29),  /* 0x001D RESERVED */
    EM_res030(30),  /* 0x001E RESERVED */
    EM_res031(31),  /* 0x001F RESERVED */
    EM_res032(32),  /* 0x0020 RESERVED */
    EM_res033(33),  /* 0x0021 RESERVED */
    EM_res034(34),  /* 0x0022 RESERVED */
    EM_res035(35),  /* 0x0023 RESERVED */
    EM_V800(36),  /* 0x0024 NEC V800 series */
    EM_FR20(37),  /* 0x0025 Fujitsu FR20 */
    EM_RH32(38),  /* 0x0026 TRW RH32 */
    EM_MCORE(39),  /* 0x0027 Motorola M*Core,Fujitsu MMA */
    /**
     * Shares 39 with EM_MCORE. Values need not be unique, and fromValue returns the first match in
     * declaration order, so 39 yields EM_MCORE. Moving this line above EM_MCORE would change that.
     */
    EM_RCE(39),  /* Old name for MCore */
    EM_ARM(40),  /* 0x0028 ARM */
    EM_OLD_ALPHA(41),  /* 0x0029 Digital Alpha */
    EM_SH(42),  /* 0x002A SuperH */
    EM_SPARCV9(43),  /* 0x002B SPARC v9 64-bit */
    EM_TRICORE(44),  /* 0x002C Siemens Tricore */
    EM_ARC(45),  /* 0x002D Argonaut RISC Core */
    EM_H8_300(46),  /* 0x002E Hitachi H8/300 */
    EM_H8_300H(47),  /* 0x002F Hitachi H8/300H */
    EM_H8S(48),  /* 0x0030 Hitachi H8S */
    EM_H8_500(49),  /* 0x0031 Hitachi H8/500 */
    EM_IA_64(50),  /* 0x0032 Intel IA-64 processor architecture */
    EM_MIPS_X(51),  /* 0x0033 Stanford MIPS-X */
    EM_COLDFIRE(52),  /* 0x0034 Motorola Coldfire */
    EM_68HC12(53),  /* 0x0035 Motorola M68HC12 */
    EM_MMA(54),  /* 0x0036 Fujitsu MMA Multimedia Accelerator*/
    EM_PCP(55),  /* 0x0037 Siemens PCP */
    EM_NCPU(56),  /* 0x0038 Sony nCPU embedded RISC processor */
    EM_NDR1(57),  /* 0x0039 Denso NDR1 microprocessor */
    EM_STARCORE(58),  /* 0x003A Motorola Star*Core processor */
    EM_ME16(59),  /* 0x003B Toyota ME16 processor */
    EM_ST100(60),  /* 0x003C STMicroelectronics ST100 processor */
    EM_TINYJ(61),  /* 0x003D Advanced Logic Corp. TinyJ embedded.fam */
    EM_X86_64(62),  /* 0x003E AMD x86-64 architecture */
    EM_PDSP(63),  /* 0x003F Sony DSP Processor */
    EM_PDP10(64),  /* 0x0040 Digital Equipment Corp. PDP-10*/
    EM_PDP11(65),  /* 0x0041 Digital Equipment Corp. PDP-11*/
    EM_FX66(66),  /* 0x0042 Siemens FX66 microcontroller*/
    EM_ST9PLUS(67),  /* 0x0043 STMicroelectronics ST9+ 8/16 mc*/
    EM_ST7(68),  /* 0x0044 STmicroelectronics ST7 8 bit mc*/
    EM_68HC16(69),  /* 0x0045 Motorola MC68HC16 microcontroller*/
    EM_68HC11(70),  /* 0x0046 Motorola MC68HC11 microcontroller*/
    EM_68HC08(71),  /* 0x0047 Motorola MC68HC08 microcontroller*/
    EM_68HC05(72),  /* 0x0048 Motorola MC68HC05 microcontroller*/
    EM_SVX(73),  /* 0x0049 Silicon Graphics SVx*/
    EM_ST19(74),  /* 0x004A STMicroelectronics ST19 8 bit mc*/
    EM_VAX(75),  /* 0x004B Digital VAX*/
    EM_CRIS(76),  /* 0x004C Axis Communications 32-bit embedded processor */
    EM_JAVELIN(77),  /* 0x004D Infineon Technologies 32-bit embedded processor */
    EM_FIREPATH(78),  /* 0x004E Element 14 64-bit DSP Processor */
    EM_ZSP(79),  /* 0x004F LSI Logic 16-bit DSP Processor */
    EM_MMIX(80),  /* 0x0050 Donald Knuth's educational 64-bit processor */
    EM_HUANY(81),  /* 0x0051 Harvard University machine-independent object files */
    EM_PRISM(82),  /* 0x0052 SiTera Prism */
    EM_AVR(83),  /* 0x0053 Atmel AVR 8-bit microcontroller */
    EM_FR30(84),  /* 0x0054 Fujitsu FR30 */
    EM_D10V(85),  /* 0x0055 Mitsubishi D10V */
    EM_D30V(86),  /* 0x0056 Mitsubishi D30V */
    EM_V850(87),  /* 0x0057 NEC v850 */
    EM_M32R(88),  /* 0x0058 Mitsubishi M32R */
    EM_MN10300(89),  /* 0x0059 Matsushita MN10300 */
    EM_MN10200(90),  /* 0x005A Matsushita MN10200 */
    EM_PJ(91),  /* 0x005B picoJava */
    EM_OPENRISC(92),  /* 0x005C OpenRISC 32-bit embedded processor */
    EM_ARC_A5(93),  /* 0x005D ARC Cores Tangent-A5 */
    EM_XTENSA(94),  /* 0x005E Tensilica Xtensa Architecture */
    EM_VIDEOCORE(95),  /* 0x005F Alphamosaic VideoCore processor */
    EM_TMM_GPP(96),  /* 0x0060 Thompson Multimedia General Purpose Proc */
    EM_NS32K(97),  /* 0x0061 National Semi. 32000 */
    EM_TPC(98),  /* 0x0062 Tenor Network TPC processor */
    EM_SNP1K(99),  /* 0x0063 Trebia SNP 1000 processor */
    EM_ST200(100),  /* 0x0064 STMicroelectronics ST200 */
    EM_IP2K(101),  /* 0x0065 Ubicom IP2022 micro controller */
    EM_MAX(102),  /* 0x0066 MAX Processor */
    EM_CR(103),  /* 0x0067 National Semi. CompactRISC */
    EM_F2MC16(104),  /* 0x0068 Fujitsu F2MC16 */
    EM_MSP430(105),  /* 0x0069 TI embedded microcontroller msp430 */
    EM_BLACKFIN(106),  /* 0x006A Analog Devices Blackfin (DSP) processor */
    EM_SE_C33(107),  /* 0x006B S1C33 Family of Seiko Epson processors */
    EM_SEP(108),  /* 0x006C Sharp embedded microprocessor */
    EM_ARCA(109),  /* 0x006D Arca RISC Microprocessor */
    EM_UNICORE(110),  /* 0x006E Microprocessor series from PKU-Unity Ltd.and MPRC.of Peking University */
    EM_EXCESS(111),  /* 0x006F eXcess: 16/32/64-bit configurable embedded CPU */
    EM_DXP(112),  /* 0x0070 Icera Semiconductor Inc. Deep Execution Processor */
    EM_ALTERA_NIOS2(113),  /* 0x0071 Altera Nios II soft-core processor */
    EM_CRX(114),  /* 0x0072 National Semiconductor CompactRISC CRX */
    EM_XGATE(115),  /* 0x0073 Motorola XGATE embedded processor */
    EM_C166(116),  /* 0x0074 Infineon C16x/XC16x processor */
    EM_M16C(117),  /* 0x0075 Renesas M16C series microprocessors */
    EM_DSPIC30F(118),  /* 0x0076 Microchip Technology dsPIC30F DSC */
    EM_CE(119),  /* 0x0077 Freescale Communication Engine RISC core */
    EM_M32C(120),  /* 0x0078 Renesas M32C series microprocessors */
    EM_res121(121),  /* 0x0079 RESERVED */
    EM_res122(122),  /* 0x007A RESERVED */
    EM_res123(123),  /* 0x007B RESERVED */
    EM_res124(124),  /* 0x007C RESERVED */
    EM_res125(125),  /* 0x007D RESERVED */
    EM_res126(126),  /* 0x007E RESERVED */
    EM_res127(127),  /* 0x007F RESERVED */
    EM_res128(128),  /* 0x0080 RESERVED */
    EM_res129(129),  /* 0x0081 RESERVED */
    EM_res130(130),  /* 0x0082 RESERVED */
    EM_TSK3000(131),  /* 0x0083 Altium TSK3000 core */
    EM_RS08(132),  /* 0x0084 Freescale RS08 embedded processor */
    EM_res133(133),  /* 0x0085 RESERVED */
    EM_ECOG2(134),  /* 0x0086 Cyan Technology eCOG2 microprocessor */
    EM_SCORE(135),  /* 0x0087 Sunplus S+core (and S+core) family */
    /**
     * Shares 135 with EM_SCORE, which is declared first, so fromValue(135) returns EM_SCORE.
     */
    EM_SCORE7(135),  /* 0x0087 Sunplus S+core7 RISC processor */
    EM_DSP24(136),  /* 0x0088 New Japan Radio (NJR)24-bit DSP Processor */
    EM_VIDEOCORE3(137),  /* 0x0089 Broadcom VideoCore III processor */
    EM_LATTICEMICO32(138),  /* 0x008A RISC processor for Lattice FPGA architecture */
    EM_SE_C17(139),  /* 0x008B Seiko Epson C17 family */
    EM_TI_C6000(140),  /* 0x008C TI TMS320C6000 DSP family */
    EM_TI_C2000(141),  /* 0x008D TI TMS320C2000 DSP family */
    EM_TI_C5500(142),  /* 0x008E TI TMS320C55x DSP family */
    EM_res143(143),  /* 0x008F RESERVED */
    EM_TI_PRU(144),  /* 0x0090 TI Programmable Realtime Unit */
    EM_res145(145),  /* 0x0091 RESERVED */
    EM_res146(146),  /* 0x0092 RESERVED */
    EM_res147(147),  /* 0x0093 RESERVED */
    EM_res148(148),  /* 0x0094 RESERVED */
    EM_res149(149),  /* 0x0095 RESERVED */
    EM_res150(150),  /* 0x0096 RESERVED */
    EM_res151(151),  /* 0x0097 RESERVED */
    EM_res152(152),  /* 0x0098 RESERVED */
    EM_res153(153),  /* 0x0099 RESERVED */
    EM_res154(154),  /* 0x009A RESERVED */
    EM_res155(155),  /* 0x009B RESERVED */
    EM_res156(156),  /* 0x009C RESERVED */
    EM_res157(157),  /* 0x009D RESERVED */
    EM_res158(158),  /* 0x009E RESERVED */
    EM_res159(159),  /* 0x009F RESERVED */
    EM_MMDSP_PLUS(160),  /* 0x00A0 STMicroelectronics 64bit VLIW DSP */
    EM_CYPRESS_M8C(161),  /* 0x00A1 Cypress M8C */
    EM_R32C(162),  /* 0x00A2 Renesas R32C series microprocessors */
    EM_TRIMEDIA(163),  /* 0x00A3 NXP Semi. TriMedia architecture family */
    EM_QDSP6(164),  /* 0x00A4 QUALCOMM DSP6 Processor */
    EM_8051(165),  /* 0x00A5 Intel 8051 and variants */
    EM_STXP7X(166),  /* 0x00A6 STMicroelectronics STxP7x family*/
    EM_NDS32(167),  /* 0x00A7 Andes Tech. compact code emb.RISC */
    EM_ECOG1(168),  /* 0x00A8 Cyan Technology eCOG1X family */
    /**
     * Shares 168 with EM_ECOG1, which is declared first, so fromValue(168) returns EM_ECOG1.
     */
    EM_ECOG1X(168),  /* 0x00A8 Cyan Technology eCOG1X family */
    EM_MAXQ30(169),  /* 0x00A9 Dallas Semi. MAXQ30 mc */
    EM_XIMO16(170),  /* 0x00AA New Japan Radio (NJR) 16-bit DSP */
    EM_MANIK(171),  /* 0x00AB M2000 Reconfigurable RISC Micro */
    EM_CRAYNV2(172),  /* 0x00AC Cray Inc. NV2 vector architecture */
    EM_RX(173),  /* 0x00AD Renesas RX family */
    EM_METAG(174),  /* 0x00AE Imagination Tech. META */
    EM_MCST_ELBRUS(175),  /* 0x00AF MCST Elbrus */
    EM_ECOG16(176),  /* 0x00B0 Cyan Technology eCOG16 family */
    EM_CR16(177),  /* 0x00B1 Nat. Semi. CompactRISC 16-bit */
    EM_ETPU(178),  /* 0x00B2 Freescale Extended Time Processing Unit */
    EM_SLE9X(179),  /* 0x00B3 Infineon Tech. SLE9X */
    EM_L1OM(180),  /* 0x00B4 Intel L1OM */
    EM_K1OM(181),  /* 0x00B5 Intel K1OM */
    EM_INTEL182(182),  /* 0x00B6 Intel (reserved) */
    EM_AARCH64(183),  /* 0x00B7 ARM 64bit */
    EM_ARM184(184),  /* 0x00B8 ARM/64 Conflict */
    EM_AVR32(185),  /* 0x00B9 Atmel AVR32 */
    EM_STM8(186),  /* 0x00BA STMicroeletronics STM8 8 bit mc */
    EM_TILE64(187),  /* 0x00BB Tileta TILE64 */
    EM_TILEPRO(188),  /* 0x00BC Tilera TILEPro */
    EM_MICROBLAZE(189),  /* 0x00BD Xilinx MicroBlaze */
    EM_CUDA(190),  /* 0x00BE NVIDIA CUDA */
    EM_TILEGX(191),  /* 0x00BF Tilera TILE-Gx */
    EM_CLOUDSHIELD(192),  /* 0x00C0 CloudShield */
    EM_COREA_1ST(193),  /* 0x00C1 KIPO-KAIST Core-A 1st
                 * gen. */
    EM_COREA_2ND(194),  /* 0x00C2 KIPO-KAIST Core-A 2nd
                 * gen. */
    EM_ARC_COMPACT2(195),  /* 0x00C3 Synopsys ARCompact V2*/
    EM_OPEN8(196),  /* 0x00C4 Open8 8 bit RISC*/
    EM_RL78(197),  /* 0x00C5 Renesas RL78 family*/
    EM_VIDEOCORE5(198),  /* 0x00C6 Broadcom VideoCore V*/
    EM_78K0R(199),  /* 0x00C7 Renesas 78K0R */
    EM_56800EX(200),  /* 0x00C8 Freescale 56800EX
                 * Digital Signal Contrl */
    EM_BA1(201),  /* 0x00C9 Beyond BA1 */
    EM_BA2(202),  /* 0x00CA Beyond BA2 */
    EM_XCORE(203),  /* 0x00CB XMOS xCORE*/
    EM_MCHP_PIC(204),  /* 0x00CC Microchip 8-bit PIC */
    EM_INTEL205(205),  /* 0x00CD reserved by Intel */
    EM_INTEL206(206),   /* 0x00CE reserved by Intel */
    EM_INTEL207(207),   /* 0x00CF reserved by Intel */
    EM_INTEL208(208),   /* 0x00D0 reserved by Intel */
    EM_INTEL209(209),   /* 0x00D1 reserved by Intel */
    EM_KM32(210),   /* 0x00D2 KM211 KM32 32-bit processor */
    EM_KMX32(211),   /* 0x00D3 KM211 KMX32 32-bit processor */
    EM_KMX16(212),   /* 0x00D4 KM211 KMX16 16-bit processor */
    EM_KMX8(213),   /* 0x00D5 KM211 KMX8 8-bit processor */
    EM_KVARC(214),   /* 0x00D6 KM211 KVARC processor */
    EM_CDP(215),   /* 0x00D7 Paneve CDP architecture family*/
    EM_COGE(216),   /* 0x00D8 Cognitive Smart Memory Processor*/
    EM_COOL(217),   /* 0x00D9 Bluechip Systems CoolEngine */
    EM_NORC(218),   /* 0x00DA Nanoradio Optimized RISC */
    EM_CSR_KALIMBA(219),   /* 0x00DB CSR Kalimba architecture family*/
    EM_Z80(220),   /* 0x00DC Zilog Z80*/
    EM_VISIUM(221),   /* 0x00DD Controls and Data Services VISIUMcore processor*/
    EM_FT32(222),   /* 0x00DE FTDI Chip FT32 high performance 32-bit RISC architecture*/
    EM_MOXIE(223),   /* 0x00DF Moxie processor family*/
    /**
     * No constant exists for 224 to 242, so fromValue returns null for those codes. The same holds
     * for 245, 246, 248, 249 and 251, and for any code above 252 other than 0x7676.
     */
    EM_RISCV(243),    /*RISC-V 32/64 bit*/
    EM_LANAI(244),   /*Lanai 32-bit processor*/
    EM_BPF(247),     /*Linux kernel bpf virtual machine*/
    EM_NFP(250),
    EM_CSKY(252),

    /**
     * 0x7676 is 30326, far past the other codes. The linear scan in fromValue still finds it,
     * because lookup does not index by value.
     */
    EM_CYGNUS_D30V(0x7676);  /* Cygnus D30V */

    //***************************************************************************
    // 成员变量
    //***************************************************************************
    private int value;

    //***************************************************************************
    // 构造函数
    //***************************************************************************
    private ElfMachine(int aValue)
    {
        this.value = aValue;
    }

    /*通过value返回enum object*/
    public static ElfMachine fromValue(int aValue) {
        // values() returns a fresh copy of the constant array on each call, so every lookup
        // allocates and then scans all constants in order.
        ElfMachine[] array = ElfMachine.allValues();
        int size = array.length;
        for(int type = 0; type < size; type++)
        {
            // The first match wins, which settles the shared codes 39, 135 and 168.
            if(array[type].getValue() == aValue)
            {
                return array[type];
            }
        }
        // Unknown codes return null rather than throwing, so callers must check for null.
        return null;
    }

    /*通过name返回enum object，等价于valueOf()*/
    private static ElfMachine fromName(String aName) {
        // valueOf needs the exact, case-sensitive constant name, such as "EM_ARM". An unknown name
        // throws IllegalArgumentException, and null throws NullPointerException.
        return ElfMachine.valueOf(aName);
    }

    /*通过values()返回enum object的数组*/
    private static ElfMachine[] allValues() {
        return ElfMachine.values();
    }

    /**
     * Private, so the numeric code can be read only inside this enum.
     */
    private int getValue() {
        return this.value;
    }
}
