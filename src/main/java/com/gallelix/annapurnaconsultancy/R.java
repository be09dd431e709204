package com.gallelix.annapurnaconsultancy;

public final class R {
    private R() {
    }

    public static final class array {
        private array() {
        }

        public static int apartment_operators = 2130903040;
        public static int broadband = 2130903041;
        public static int credit_cards = 2130903042;
        public static int devotion = 2130903043;
        public static int donation_types = 2130903044;
        public static int echallan = 2130903045;
        public static int electricity_operators = 2130903046;
        public static int ev_recharge_operators = 2130903047;
        public static int fastag = 2130903048;
        public static int google_play = 2130903049;
        public static int international_roaming = 2130903050;
        public static int loans = 2130903051;
        public static int lpg = 2130903052;
        public static int municipal_tax = 2130903053;
        public static int ncmc = 2130903054;
        public static int piped_gas = 2130903055;
        public static int prepaid_meter = 2130903056;
        public static int subscription = 2130903057;
        public static int water = 2130903058;
    }

    public static final class color {
        private color() {
        }

        public static int black = 2131099681;
        public static int ledger_item_background = 2131099744;
        public static int white = 2131100594;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bank_nifty_button_bg = 2131230842;
        public static int blue_button = 2131230843;
        public static int button_background = 2131230852;
        public static int dashboard_card_bg = 2131230853;
        public static int edit_text_background = 2131230859;
        public static int edit_text_bg = 2131230860;
        public static int footer_bg = 2131230861;
        public static int gradient_background = 2131230862;
        public static int ic_arrow_down = 2131230864;
        public static int ic_gold_coin = 2131230875;
        public static int ic_launcher_background = 2131230877;
        public static int ic_launcher_foreground = 2131230878;
        public static int ic_logo_gallelix = 2131230879;
        public static int ic_logout = 2131230880;
        public static int ic_menu = 2131230884;
        public static int ic_person = 2131230890;
        public static int ic_rocket = 2131230891;
        public static int ic_smartphone = 2131230893;
        public static int ic_support = 2131230894;
        public static int nifty_button_bg = 2131230955;
        public static int red_button = 2131230969;
        public static int wallet_button_bg = 2131230973;
    }

    public static final class id {
        private id() {
        }

        public static int actOperator = 2131296305;
        public static int action_cashfree = 2131296316;
        public static int action_ccavenue = 2131296317;
        public static int action_paytm = 2131296327;
        public static int action_payu = 2131296328;
        public static int action_phonepe = 2131296329;
        public static int action_razorpay = 2131296330;
        public static int action_upi_gateway = 2131296332;
        public static int amountLabel = 2131296342;
        public static int appBarLayout = 2131296347;
        public static int appTitle = 2131296348;

        public static int balanceLabel = 2131296361;
        public static int bank_nifty = 2131296362;
        public static int btnAePSDeposit = 2131296375;
        public static int btnAePSWithdraw = 2131296376;
        public static int btnApartment = 2131296377;
        public static int btnApplyDscId = 2131296378;
        public static int btnApplyFinoId = 2131296379;
        public static int btnApplyPanId = 2131296380;
        public static int btnApplyRnfiId = 2131296381;
        public static int btnAutoRefillHistory = 2131296382;
        public static int btnBalanceSheet = 2131296383;
        public static int btnBankNiftyHeader = 2131296384;
        public static int btnBookCylinder = 2131296385;
        public static int btnBroadband = 2131296386;
        public static int btnBus = 2131296387;
        public static int btnBusSearch = 2131296388;
        public static int btnCableTv = 2131296389;
        public static int btnCancel = 2131296390;
        public static int btnCloseError = 2131296391;
        public static int btnCloseOverlay = 2131296392;
        public static int btnClubsAssociations = 2131296393;
        public static int btnCms = 2131296394;
        public static int btnConfirm = 2131296395;
        public static int btnCreditCard = 2131296306;
        public static int btnCreditCardBill = 2131296396;
        public static int btnCsc = 2131296397;
        public static int btnDevice = 2131296398;
        public static int btnDevotion = 2131296399;
        public static int btnDonate = 2131296400;
        public static int btnDonation = 2131296401;
        public static int btnDsc = 2131296402;
        public static int btnDthInfo = 2131296403;
        public static int btnDthPlan = 2131296404;
        public static int btnDthRecharge = 2131296405;
        public static int btnEchallan = 2131296406;
        public static int btnEducationFees = 2131296407;
        public static int btnElectricity = 2131296408;
        public static int btnEvRecharge = 2131296409;
        public static int btnFastag = 2131296410;
        public static int btnFetchBill = 2131296411;
        public static int btnFetchBroadband = 2131296412;
        public static int btnFetchCableBill = 2131296413;
        public static int btnFetchChallan = 2131296414;
        public static int btnFetchCreditCardBill = 2131296415;
        public static int btnFetchCylinder = 2131296416;
        public static int btnFetchEducationBill = 2131296417;
        public static int btnFetchEvBill = 2131296418;
        public static int btnFetchFastag = 2131296419;
        public static int btnFetchGasBill = 2131296420;
        public static int btnFetchInsurance = 2131296421;
        public static int btnFetchLoan = 2131296422;
        public static int btnFetchPipedGas = 2131296423;
        public static int btnFetchPostpaidBill = 2131296424;
        public static int btnFetchPrepaidBill = 2131296425;
        public static int btnFetchTax = 2131296426;
        public static int btnFetchWaterBill = 2131296427;
        public static int btnFlight = 2131296428;
        public static int btnFlightSearch = 2131296429;
        public static int btnFund = 2131296430;
        public static int btnFundRequestHistory = 2131296431;
        public static int btnGame = 2131296432;
        public static int btnGeneralVoucher = 2131296433;
        public static int btnGooglePlay = 2131296434;
        public static int btnGstInvoice = 2131296435;
        public static int btnHireVehicles = 2131296436;
        public static int btnHotel = 2131296437;
        public static int btnHotelSearch = 2131296438;
        public static int btnHousingSocietyHistory = 2131296439;
        public static int btnIRRecharge = 2131296440;
        public static int btnInsurance = 2131296441;
        public static int btnInternationalRoaming = 2131296442;
        public static int btnLabourCertificate = 2131296443;
        public static int btnLedger = 2131296444;
        public static int btnLicInsurance = 2131296445;
        public static int btnLoanRepayment = 2131296446;
        public static int btnLoanRepaymentUtil = 2131296447;
        public static int btnLogout = 2131296448;
        public static int btnMarriageCertificate = 2131296449;
        public static int btnMobilePostpaid = 2131296450;
        public static int btnMobileRecharge = 2131296451;
        public static int btnMoneyTransferHistory = 2131296452;
        public static int btnMore = 2131296453;
        public static int btnMr = 2131296454;
        public static int btnMunicipalTax = 2131296455;
        public static int btnMusic = 2131296456;
        public static int btnNcmc = 2131296457;
        public static int btnNifty50Header = 2131296458;
        public static int btnNpsCollection = 2131296459;
        public static int btnOption = 2131296460;
        public static int btnOthersHistory = 2131296461;
        public static int btnPan = 2131296462;
        public static int btnPayClub = 2131296463;
        public static int btnPayMaintenance = 2131296464;
        public static int btnPayNps = 2131296465;
        public static int btnPayPostpaid = 2131296466;
        public static int btnPayRd = 2131296467;
        public static int btnPayRent = 2131296468;
        public static int btnPaySubscription = 2131296469;
        public static int btnPipedGas = 2131296470;
        public static int btnPrepaidMeter = 2131296471;
        public static int btnRBill = 2131296472;
        public static int btnRecharge = 2131296473;
        public static int btnRechargeGooglePlay = 2131296474;
        public static int btnRechargeHistory = 2131296475;
        public static int btnRechargeNcmc = 2131296476;
        public static int btnRecurringDeposit = 2131296477;
        public static int btnReferralCode = 2131296478;
        public static int btnRentals = 2131296479;
        public static int btnRoffer = 2131296480;
        public static int btnScan = 2131296481;
        public static int btnSearchHistory = 2131296482;
        public static int btnSelectOffer = 2131296483;
        public static int btnSim = 2131296484;
        public static int btnSubmit = 2131296485;
        public static int btnSubscription = 2131296486;
        public static int btnSupport = 2131296487;
        public static int btnTenderBit = 2131296488;
        public static int btnToAccount = 2131296489;
        public static int btnTourTravelHistory = 2131296490;
        public static int btnTractorVoucher = 2131296491;
        public static int btnTrain = 2131296492;
        public static int btnTrainSearch = 2131296493;
        public static int btnUPI = 2131296494;
        public static int btnUpdate = 2131296495;
        public static int btnUtiitslPanBal = 2131296496;
        public static int btnUtilitiesHistory = 2131296497;
        public static int btnWater = 2131296498;
        public static int buttonContainer = 2131296499;
        public static int cardReferralCode = 2131296504;
        public static int changeTextView = 2131296514;
        public static int coinImageView = 2131296524;
        public static int dashboardHeader = 2131296542;
        public static int detailsContainer = 2131296555;
        public static int edtBroadbandUser = 2131296581;
        public static int edtBusDate = 2131296582;
        public static int edtBusFrom = 2131296583;
        public static int edtBusTo = 2131296584;
        public static int edtCableAccountNumber = 2131296585;
        public static int edtCardNumber = 2131296586;
        public static int edtCheckIn = 2131296587;
        public static int edtCheckOut = 2131296588;
        public static int edtClubAmount = 2131296589;
        public static int edtConsumerNumber = 2131296590;
        public static int edtDevoteeName = 2131296591;
        public static int edtDonationAmount = 2131296592;
        public static int edtDonorName = 2131296593;
        public static int edtEvConsumerId = 2131296594;
        public static int edtFlatNumber = 2131296595;
        public static int edtFlightDate = 2131296596;
        public static int edtFlightFrom = 2131296597;
        public static int edtFlightTo = 2131296598;
        public static int edtGasAccount = 2131296599;
        public static int edtGooglePlayAmount = 2131296600;
        public static int edtGooglePlayMobile = 2131296601;
        public static int edtHotelCity = 2131296602;
        public static int edtIRAmount = 2131296603;
        public static int edtIRMobile = 2131296604;
        public static int edtLoanAccountNumber = 2131296605;
        public static int edtLpgConsumerId = 2131296606;
        public static int edtLpgNumber = 2131296607;
        public static int edtMaintenanceAmount = 2131296608;
        public static int edtMembershipId = 2131296609;
        public static int edtMeterNumber = 2131296610;
        public static int edtNcmcAmount = 2131296611;
        public static int edtNpsAmount = 2131296612;
        public static int edtPipedGasConsumerId = 2131296613;
        public static int edtPolicyNumber = 2131296614;
        public static int edtPostpaidAmount = 2131296615;
        public static int edtPostpaidMobile = 2131296616;
        public static int edtPostpaidNumber = 2131296617;
        public static int edtPranNumber = 2131296618;
        public static int edtPropertyId = 2131296619;
        public static int edtRdAccountNumber = 2131296620;
        public static int edtRdAmount = 2131296621;
        public static int edtRentAmount = 2131296622;
        public static int edtSearchHistory = 2131296623;
        public static int edtStudentId = 2131296624;
        public static int edtSubscriptionId = 2131296625;
        public static int edtTenantMobile = 2131296626;
        public static int edtTrainDate = 2131296627;
        public static int edtTrainFrom = 2131296628;
        public static int edtTrainTo = 2131296629;
        public static int edtVehicleNumber = 2131296630;
        public static int edtWaterConsumerId = 2131296631;
        public static int emailEditText = 2131296633;
        public static int errorMessageTextView = 2131296641;
        public static int errorTitleTextView = 2131296642;
        public static int etAmount = 2131296644;
        public static int etCurrentMobile = 2131296645;
        public static int etCustomerId = 2131296646;
        public static int etEmail = 2131296647;
        public static int etMobileNumber = 2131296648;
        public static int etName = 2131296649;
        public static int etNewMobile = 2131296650;
        public static int etUtr = 2131296651;
        public static int five_min = 2131296665;
        public static int footerCard = 2131296669;
        public static int forgotPinTextView = 2131296671;
        public static int headerCard = 2131296684;
        public static int headerLogo = 2131296685;
        public static int housingSocietyCard = 2131296695;
        public static int imgGoldCoin = 2131296702;
        public static int indexCardView = 2131296706;
        public static int layoutOverlay = 2131296716;
        public static int loginButton = 2131296725;
        public static int logoImageView = 2131296726;
        public static int lottieAnimation = 2131296727;
        public static int ltpTextView = 2131296729;
        public static int main = 2131296731;
        public static int mainContentBox = 2131296732;
        public static int market_news = 2131296733;
        public static int mobileEditText = 2131296762;
        public static int moneyTransferCard = 2131296763;
        public static int nameEditText = 2131296794;
        public static int newPinEditText = 2131296808;
        public static int newsSourceTextView = 2131296809;
        public static int newsTimeTextView = 2131296810;
        public static int newsTitleTextView = 2131296811;
        public static int nifty_50 = 2131296812;
        public static int one_min = 2131296824;
        public static int one_to_fifteen_min = 2131296825;
        public static int othersCard = 2131296843;
        public static int otpEditText = 2131296844;
        public static int percentTextView = 2131296859;
        public static int pinEditText = 2131296861;
        public static int profileIcon = 2131296865;
        public static int progressBar = 2131296866;
        public static int rechargeCard = 2131296871;
        public static int recyclerView = 2131296873;
        public static int referralEditText = 2131296874;
        public static int registerButton = 2131296875;
        public static int reportsCard = 2131296877;
        public static int rvHistory = 2131296888;
        public static int rvOffers = 2131296889;
        public static int rvReferredUsers = 2131296890;
        public static int screenTitle = 2131296896;
        public static int searchLayout = 2131296902;
        public static int serviceCard = 2131296916;
        public static int signUpTextView = 2131296923;
        public static int signalTextView = 2131296924;
        public static int signals = 2131296925;
        public static int spnBroadbandOperator = 2131296940;
        public static int spnCableOperator = 2131296941;
        public static int spnClubName = 2131296942;
        public static int spnCreditCardOperator = 2131296943;
        public static int spnDevotionPlace = 2131296944;
        public static int spnDonationType = 2131296945;
        public static int spnEChallanOperator = 2131296946;
        public static int spnEducationType = 2131296947;
        public static int spnElectricityOperator = 2131296948;
        public static int spnEvOperator = 2131296949;
        public static int spnFastagOperator = 2131296950;
        public static int spnGasCompany = 2131296951;
        public static int spnIROperator = 2131296952;
        public static int spnInsuranceProvider = 2131296953;
        public static int spnLoanLender = 2131296954;
        public static int spnLpgOperator = 2131296955;
        public static int spnMunicipalCorp = 2131296956;
        public static int spnNcmcOperator = 2131296957;
        public static int spnNpsOperator = 2131296958;
        public static int spnPipedGas = 2131296959;
        public static int spnPipedGasOperator = 2131296960;
        public static int spnPostpaidOperator = 2131296961;
        public static int spnPrepaidMeter = 2131296962;
        public static int spnRdBank = 2131296963;
        public static int spnRentalProperty = 2131296964;
        public static int spnSubscriptionType = 2131296965;
        public static int spnWaterBoard = 2131296966;
        public static int statsContainer = 2131296982;
        public static int submitButton = 2131296986;
        public static int successTextView = 2131296988;
        public static int symbolTextView = 2131296990;
        public static int tilBroadbandOperator = 2131297023;
        public static int tilCableOperator = 2131297024;
        public static int tilClubName = 2131297025;
        public static int tilCreditCardOperator = 2131297026;
        public static int tilDevotionPlace = 2131297027;
        public static int tilDonationType = 2131297028;
        public static int tilEChallanOperator = 2131297029;
        public static int tilEducationType = 2131297030;
        public static int tilElectricityOperator = 2131297031;
        public static int tilEvOperator = 2131297032;
        public static int tilFastagOperator = 2131297033;
        public static int tilGasCompany = 2131297034;
        public static int tilIROperator = 2131297035;
        public static int tilLoanLender = 2131297036;
        public static int tilLpgOperator = 2131297037;
        public static int tilMunicipalCorp = 2131297038;
        public static int tilNcmcOperator = 2131297039;
        public static int tilNpsOperator = 2131297040;
        public static int tilOperator = 2131297041;
        public static int tilPipedGasOperator = 2131297042;
        public static int tilPostpaidOperator = 2131297043;
        public static int tilPrepaidMeter = 2131297044;
        public static int tilRdBank = 2131297045;
        public static int tilRentalProperty = 2131297046;
        public static int tilSubscriptionType = 2131297047;
        public static int tilWaterBoard = 2131297048;
        public static int titleText = 2131297052;
        public static int toolbar = 2131297055;
        public static int toorTravelCard = 2131297056;
        public static int trendTextView = 2131297071;
        public static int tvAmount = 2131297073;
        public static int tvBalanceAfter = 2131297074;
        public static int tvBankNiftyLtp = 2131297075;
        public static int tvBankNiftyPercent = 2131297076;
        public static int tvClosingBalance = 2131297077;
        public static int tvConfirmDetails = 2131297078;
        public static int tvConfirmTitle = 2131297079;
        public static int tvData = 2131297080;
        public static int tvDate = 2131297081;
        public static int tvDesc = 2131297082;
        public static int tvDescription = 2131297083;
        public static int tvDialogTitle = 2131297084;
        public static int tvHeader = 2131297085;
        public static int tvHistoryTitle = 2131297086;
        public static int tvListHeader = 2131297087;
        public static int tvNiftyLtp = 2131297088;
        public static int tvNiftyPercent = 2131297089;
        public static int tvNoData = 2131297090;
        public static int tvOpeningBalance = 2131297091;
        public static int tvOverlayMessage = 2131297092;
        public static int tvPlanName = 2131297093;
        public static int tvReason = 2131297094;
        public static int tvReferralCode = 2131297095;
        public static int tvStatus = 2131297096;
        public static int tvTitle = 2131297097;
        public static int tvTotalReferred = 2131297098;
        public static int tvType = 2131297099;
        public static int tvUserMobile = 2131297100;
        public static int tvUserName = 2131297101;
        public static int tvValidity = 2131297102;
        public static int updatedAtTextView = 2131297107;
        public static int userName = 2131297109;
        public static int utilitiesCard = 2131297110;
        public static int walletBalance = 2131297123;
        public static int webView = 2131297124;
        public static int welcomeTextView = 2131297125;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_add_fund = 2131492892;
        public static int activity_apartment = 2131492893;
        public static int activity_book_cylinder = 2131492894;
        public static int activity_broadband = 2131492895;
        public static int activity_bus = 2131492896;
        public static int activity_cable_tv = 2131492897;
        public static int activity_clubs = 2131492898;
        public static int activity_credit_card = 2131492899;
        public static int activity_creditcard = 2131492900;
        public static int activity_devotion = 2131492901;
        public static int activity_donation = 2131492902;
        public static int activity_dth_recharge = 2131492903;
        public static int activity_echallan = 2131492904;
        public static int activity_education_fee = 2131492905;
        public static int activity_electricity = 2131492906;
        public static int activity_ev_recharge = 2131492907;
        public static int activity_fastag = 2131492908;
        public static int activity_flight = 2131492909;
        public static int activity_google_play = 2131492910;
        public static int activity_history = 2131492911;
        public static int activity_hotel = 2131492912;
        public static int activity_insurance = 2131492913;
        public static int activity_international_roaming = 2131492914;
        public static int activity_ledger_history = 2131492915;
        public static int activity_loan_repayment = 2131492916;
        public static int activity_login = 2131492917;
        public static int activity_lpg = 2131492918;
        public static int activity_main = 2131492919;
        public static int activity_mobile_postpaid = 2131492920;
        public static int activity_mobile_recharge = 2131492921;
        public static int activity_municipal_tax = 2131492922;
        public static int activity_music = 2131492923;
        public static int activity_ncmc = 2131492924;
        public static int activity_nps = 2131492925;
        public static int activity_option = 2131492926;
        public static int activity_payment = 2131492927;
        public static int activity_piped_gas = 2131492928;
        public static int activity_png = 2131492929;
        public static int activity_postpaid = 2131492930;
        public static int activity_prepaid_meter = 2131492931;
        public static int activity_recurring_deposit = 2131492932;
        public static int activity_referral = 2131492933;
        public static int activity_rentals = 2131492934;
        public static int activity_sign_up = 2131492935;
        public static int activity_splash = 2131492936;
        public static int activity_subscription = 2131492937;
        public static int activity_train = 2131492938;
        public static int activity_water = 2131492939;
        public static int activity_web_view = 2131492940;
        public static int card_consultancy_service = 2131492941;

        public static int card_housing_society = 2131492942;

        public static int card_money_transfer = 2131492943;
        public static int card_others = 2131492944;
        public static int card_recharge = 2131492945;
        public static int card_reports = 2131492946;
        public static int card_tour_travel = 2131492947;
        public static int card_utilities = 2131492948;
        public static int dashboard_header = 2131492950;

        public static int dialog_confirm_recharge = 2131492966;
        public static int dialog_failed = 2131492967;
        public static int dialog_forgot_pin = 2131492968;
        public static int dialog_fund_request = 2131492969;
        public static int dialog_offers = 2131492970;
        public static int dialog_processing = 2131492971;
        public static int dialog_success = 2131492972;


        public static int item_history = 2131492975;
        public static int item_ledger_transaction = 2131492976;
        public static int item_market_signal = 2131492977;
        public static int item_news = 2131492978;
        public static int item_offer = 2131492979;
        public static int item_referred_user = 2131492980;
        public static int spinner_item = 2131493043;
        public static int update_profile = 2131493045;
    }

    public static final class menu {
        private menu() {
        }

        public static int activity_option_menu = 2131623936;
        public static int upi_menu = 2131623937;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;
    }

    public static final class raw {
        private raw() {
        }

        public static int success_animation = 2131820544;
    }

    public static final class string {
        private string() {
        }

        public static int account_customer_id = 2131886107;
        public static int account_number_hint = 2131886108;
        public static int aeps_deposit = 2131886109;
        public static int aeps_withdraw = 2131886110;
        public static int amount_hint = 2131886111;
        public static int amount_placeholder = 2131886112;
        public static int gallelix_consultancy_service = 2131886114;
        public static int apartment = 2131886115;
        public static int apartment_maintenance_title = 2131886116;
        public static int app_name = 2131886117;

        public static int apply_dsc_id = 2131886119;
        public static int apply_fino_id = 2131886120;
        public static int apply_pan_id = 2131886121;
        public static int apply_rnfi_id = 2131886122;
        public static int auto_refill_history = 2131886123;
        public static int balance_inquiry = 2131886124;
        public static int balance_sheet = 2131886125;
        public static int bank_nifty = 2131886126;
        public static int bill_fetched_success = 2131886127;
        public static int book_cylinder = 2131886128;

        public static int broadband = 2131886134;
        public static int broadband_bill_title = 2131886135;
        public static int bus = 2131886136;
        public static int bus_booking_title = 2131886137;
        public static int bus_found_msg = 2131886138;
        public static int cable_tv = 2131886139;

        public static int cancel = 2131886147;
        public static int card_number = 2131886148;
        public static int card_number_hint = 2131886149;
        public static int change_pin = 2131886150;

        public static int check_in_date_hint = 2131886154;
        public static int check_out_date_hint = 2131886155;
        public static int city_place_hint = 2131886156;
        public static int close = 2131886158;
        public static int closing_balance = 2131886159;
        public static int clubs_associations = 2131886160;
        public static int clubs_associations_title = 2131886161;
        public static int cms = 2131886162;
        public static int confirm = 2131886163;
        public static int confirm_recharge = 2131886164;
        public static int consultancy = 2131886165;
        public static int credit_card_bill = 2131886166;
        public static int credit_card_payment_success = 2131886167;
        public static int csc = 2131886168;
        public static int current_mobile_number = 2131886169;
        public static int data_placeholder = 2131886170;
        public static int debit_credit_history = 2131886171;
        public static int default_amount = 2131886172;
        public static int default_percent = 2131886173;
        public static int default_wallet_balance = 2131886174;
        public static int deposit_successful = 2131886175;
        public static int description_placeholder = 2131886176;
        public static int devotion = 2131886177;
        public static int dialog_success_default = 2131886178;
        public static int do_not_have_account = 2131886179;
        public static int donation = 2131886180;
        public static int dsc = 2131886181;
        public static int dth_info = 2131886182;
        public static int dth_plan = 2131886183;
        public static int dth_recharge = 2131886184;
        public static int echallan = 2131886185;
        public static int echallan_vehicle_number_hint = 2131886186;
        public static int education_fees = 2131886187;
        public static int electricity = 2131886188;
        public static int enter_account_number_toast = 2131886189;
        public static int enter_amount = 2131886190;
        public static int enter_amount_hint = 2131886191;
        public static int enter_amount_toast = 2131886192;
        public static int enter_card_number_hint = 2131886193;
        public static int enter_customer_id = 2131886194;
        public static int enter_email = 2131886195;
        public static int enter_full_name = 2131886196;
        public static int enter_mobile_number = 2131886197;
        public static int enter_mobile_number_hint = 2131886198;
        public static int enter_name = 2131886199;
        public static int enter_new_mobile = 2131886200;
        public static int enter_new_name = 2131886201;
        public static int enter_new_pin = 2131886202;
        public static int enter_otp = 2131886203;
        public static int enter_pran_number_toast = 2131886204;
        public static int enter_referral_code = 2131886205;
        public static int enter_subscription_id_toast = 2131886206;

        public static int error_message_placeholder = 2131886209;
        public static int error_prefix = 2131886210;
        public static int ev_recharge = 2131886211;

        public static int failed_fetch_offers = 2131886215;
        public static int fastag = 2131886216;
        public static int fastag_recharge_title = 2131886217;
        public static int fetch_bill = 2131886218;

        public static int fetching_bill = 2131886219;
        public static int fetching_info = 2131886220;
        public static int fetching_plans = 2131886221;
        public static int five_min = 2131886222;
        public static int flat_house_number_hint = 2131886223;
        public static int flight = 2131886224;
        public static int flight_booking_title = 2131886225;
        public static int flight_found_msg = 2131886226;
        public static int footer_device = 2131886227;
        public static int footer_game = 2131886228;
        public static int footer_logout = 2131886229;
        public static int footer_option = 2131886230;
        public static int footer_profile = 2131886231;
        public static int footer_support = 2131886232;
        public static int forgot_pin = 2131886233;
        public static int from_airport_hint = 2131886234;
        public static int from_city_hint = 2131886235;
        public static int from_station_hint = 2131886236;
        public static int fund_request = 2131886237;
        public static int fund_request_history = 2131886238;
        public static int general_voucher = 2131886239;
        public static int gold_coin_content_description = 2131886240;
        public static int goodbye = 2131886241;
        public static int google_play = 2131886242;
        public static int google_play_recharge_title = 2131886243;
        public static int gst_invoice = 2131886244;


        public static int hint_enter_email = 2131886246;
        public static int hint_enter_referral_code = 2131886247;
        public static int hint_mobile_number = 2131886248;
        public static int hint_name = 2131886249;
        public static int hint_pin = 2131886250;
        public static int hire_vehicles = 2131886251;
        public static int history_amount_placeholder = 2131886252;
        public static int history_date_placeholder = 2131886253;
        public static int history_desc_placeholder = 2131886254;
        public static int history_load_failed = 2131886255;
        public static int history_status_placeholder = 2131886256;
        public static int history_title = 2131886257;
        public static int history_title_placeholder = 2131886258;
        public static int hotel = 2131886259;
        public static int hotel_booking_title = 2131886260;
        public static int hotel_found_msg = 2131886261;
        public static int housing_society = 2131886262;
        public static int initial_referral_count = 2131886264;
        public static int insurance = 2131886265;
        public static int international_roaming = 2131886266;
        public static int labour_certificate = 2131886268;
        public static int ledger = 2131886269;
        public static int ledger_amount_label = 2131886270;
        public static int ledger_balance_label = 2131886271;
        public static int ledger_default_amount = 2131886272;
        public static int ledger_history = 2131886273;
        public static int ledger_reason = 2131886274;
        public static int ledger_type = 2131886275;
        public static int lic_insurance = 2131886276;
        public static int loading = 2131886277;
        public static int loan_account_number_hint = 2131886278;
        public static int loan_repayment = 2131886279;
        public static int login_button_description = 2131886280;
        public static int login_button_text = 2131886281;
        public static int login_failed = 2131886282;
        public static int login_success = 2131886283;
        public static int login_title = 2131886284;
        public static int logo_content_description = 2131886285;
        public static int lpg_consumer_id_hint = 2131886286;
        public static int maintenance_amount_hint = 2131886304;
        public static int market_news = 2131886305;
        public static int marriage_certificate = 2131886306;
        public static int membership_id_hint = 2131886329;
        public static int mini_statement = 2131886330;
        public static int mobile_number_hint = 2131886331;
        public static int mobile_postpaid = 2131886332;
        public static int mobile_postpaid_success_msg = 2131886333;
        public static int mobile_recharge = 2131886334;
        public static int monthly_rent_amount_hint = 2131886335;
        public static int more = 2131886336;
        public static int mr = 2131886337;
        public static int municipal_tax = 2131886404;
        public static int municipal_tax_payment_title = 2131886405;
        public static int music = 2131886406;

        public static int ncmc = 2131886409;
        public static int ncmc_recharge_title = 2131886410;
        public static int network_error_format = 2131886411;
        public static int nifty_50 = 2131886412;
        public static int no_offers_found = 2131886413;
        public static int no_records_found = 2131886414;
        public static int nps_collection = 2131886415;
        public static int offer_amount_format = 2131886416;
        public static int offer_data_format = 2131886417;
        public static int offer_validity_format = 2131886418;
        public static int one_min = 2131886419;
        public static int one_to_fifteen_min = 2131886420;
        public static int opening_balance = 2131886421;
        public static int or_pay_with = 2131886422;
        public static int others = 2131886423;
        public static int pan = 2131886424;

        public static int pay_now = 2131886430;
        public static int pay_now_button = 2131886431;
        public static int pay_rent_button = 2131886432;
        public static int pay_with_cash_free = 2131886433;
        public static int pay_with_razorpay = 2131886434;
        public static int payment_failed_message = 2131886435;
        public static int payment_successful = 2131886436;
        public static int payment_successful_message = 2131886437;
        public static int percent_format = 2131886438;
        public static int pin_hint = 2131886439;
        public static int piped_gas = 2131886440;
        public static int placeholder_date = 2131886441;
        public static int placeholder_mobile = 2131886442;
        public static int placeholder_user_name = 2131886443;
        public static int plan_name_placeholder = 2131886444;
        public static int please_fill_all_fields = 2131886445;
        public static int please_select_operator = 2131886446;
        public static int pran_number_hint = 2131886447;
        public static int prepaid_meter = 2131886448;
        public static int proceed_button = 2131886449;
        public static int processing = 2131886450;
        public static int processing_deposit = 2131886451;
        public static int processing_desc = 2131886452;
        public static int processing_payment = 2131886453;
        public static int processing_subscription = 2131886454;
        public static int property_id_hint = 2131886455;
        public static int r_bill = 2131886456;

        public static int recharge = 2131886457;
        public static int recharge_details_format = 2131886458;
        public static int recharge_details_format_dth = 2131886459;
        public static int recharge_failed = 2131886460;
        public static int recharge_history = 2131886461;
        public static int recharge_now = 2131886462;
        public static int recharge_now_button = 2131886463;
        public static int recharge_request_sent = 2131886464;
        public static int recharge_successful = 2131886465;

        public static int recurring_deposit = 2131886466;
        public static int referral_code = 2131886467;
        public static int referral_program_title = 2131886468;
        public static int referred_users = 2131886469;
        public static int register = 2131886470;
        public static int registered_mobile_hint = 2131886471;
        public static int registration_success = 2131886472;
        public static int rent_payment_title = 2131886473;
        public static int rentals = 2131886474;
        public static int reports = 2131886475;
        public static int roffer = 2131886476;

        public static int scan = 2131886477;
        public static int search = 2131886478;
        public static int search_buses_button = 2131886479;
        public static int search_flights_button = 2131886480;
        public static int search_hint = 2131886481;
        public static int search_hotels_button = 2131886482;

        public static int search_trains_button = 2131886484;

        public static int select = 2131886488;
        public static int select_bank_toast = 2131886489;
        public static int select_club_hint = 2131886490;
        public static int select_donation_type_hint = 2131886491;
        public static int select_offer = 2131886492;
        public static int select_operator_hint = 2131886493;
        public static int select_operator_toast = 2131886494;
        public static int select_place_hint = 2131886495;
        public static int select_subscription_toast = 2131886496;
        public static int service_provider_desc = 2131886497;

        public static int sign_up = 2131886500;
        public static int signals = 2131886501;
        public static int sim = 2131886502;

        public static int student_id_roll_number_hint = 2131886504;
        public static int submit = 2131886505;
        public static int subscription = 2131886506;
        public static int subscription_id_hint = 2131886507;
        public static int subscription_successful = 2131886508;
        public static int success = 2131886509;
        public static int tap_to_copy = 2131886510;
        public static int tenant_mobile_hint = 2131886511;
        public static int tender_bit = 2131886512;
        public static int text_go = 2131886513;
        public static int text_money_transfer = 2131886514;
        public static int text_money_transfer_desc = 2131886515;
        public static int title_dth_recharge = 2131886516;
        public static int title_mobile_recharge = 2131886517;
        public static int to_account = 2131886518;
        public static int to_airport_hint = 2131886519;
        public static int to_city_hint = 2131886520;
        public static int to_station_hint = 2131886521;
        public static int total_referred = 2131886522;
        public static int tour_travel = 2131886523;
        public static int tractor_voucher = 2131886524;
        public static int train = 2131886525;
        public static int train_booking_title = 2131886526;
        public static int transaction_unsuccessful_message = 2131886527;
        public static int travel_date_hint = 2131886528;
        public static int trend_format = 2131886529;

        public static int update_profile = 2131886530;
        public static int updated_at_format = 2131886531;
        public static int upi = 2131886532;
        public static int utiitsl_pan_bal = 2131886533;
        public static int utilities = 2131886534;
        public static int utr_hint = 2131886535;
        public static int validity_placeholder = 2131886536;
        public static int vehicle_number_tag_id_hint = 2131886537;
        public static int wallet_balance_format = 2131886538;
        public static int wallet_history = 2131886539;
        public static int water = 2131886540;
        public static int welcome = 2131886541;
        public static int your_name_placeholder = 2131886542;
        public static int your_referral_code = 2131886543;
    }

    public static final class style {
        private style() {
        }

        public static int Base_Theme_GallelixConsultancy = 2131951690;
        public static int Theme_GallelixConsultancy = 2131952208;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
    }
}
